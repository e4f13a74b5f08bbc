/*
 * Lists the subsections of one section chosen on an earlier screen and opens the chosen item's
 * page in ViewActivity. The caller passes "strSecID" (the section index) and "categories" in the
 * intent extras. Category 0 takes one of the seven string arrays in arr by that index. Category 1
 * takes the men's or women's program list. On a click, a relative asset path is built from the
 * folder ("file" or "program"), a language folder and the 1-based section and item numbers, and it
 * is sent as the "view" extra.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.branedex.adsFragments.BannerFragment;

import java.util.Locale;

public class SubsectionsViewActivity extends AppCompatActivity {

    /**
     * Indexed by strSecID when categories is 0, so only indices 0 to 6 are valid.
     */
    private static final int[] arr = new int[]{R.array.subsection_arr_1, R.array.subsection_arr_2,
            R.array.subsection_arr_3, R.array.subsection_arr_4, R.array.subsection_arr_5,
            R.array.subsection_arr_6, R.array.subsection_arr_7,};

    private ArrayAdapter<CharSequence> adapter;
    private ListView lstViewSubsections;
    private int itemname;
    private int categories;
    private String viewFile;
    private String path;
    private String langPath;
    private String defaultLanguage = "en";   //Язык по умолчанию
    /**
     * Read once, when the activity object is built, so a locale change made later is picked up
     * only by a new instance.
     */
    private String languageDevice = Locale.getDefault().getLanguage();  //Язык устройства
    private String ruLanguage = "ru"; //Второй язык программы
    private String separator = "/";

    private void showFragmentFBBanner(Fragment fragment) {
        final android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.myContainer_fbBanner, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Определение папки по умолчанию или "ru", в зависимости от языка устройства
        langPath = defaultLanguage;
        // The device languages "ru", "uk" and "be" all map to the "ru" folder. Any other language,
        // for example "de", falls back to "en".
        if (ruLanguage.equals(languageDevice) || "uk".equals(languageDevice) || "be".equals(languageDevice)) //для украинского ("uk") и белорусского ("be") языков
            langPath = ruLanguage;                                                                          //программа использует русский

        setContentView(R.layout.subsections);
        // replace puts the banner into myContainer_fbBanner in place of any fragment already
        // there, so fragments do not stack.
        showFragmentFBBanner(new BannerFragment());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle extras = getIntent().getExtras();
        // The extras bundle must be present. getInt returns 0 for a missing key, which selects the
        // first section or list.
        itemname = extras.getInt("strSecID");
        categories = extras.getInt("categories");

        lstViewSubsections = findViewById(R.id.lstsubsections);

        // Only categories 0 and 1 set adapter and path. Inside category 1, only itemname 0 (men)
        // and 1 (women) pick a list.
        switch (categories) {
            case 0:
                adapter = ArrayAdapter.createFromResource(this, arr[itemname], R.layout.list_item_sub);
                path = "file";
                break;
            case 1:
                switch (itemname) {
                    case 0:
                        adapter = ArrayAdapter.createFromResource(this, R.array.programMen, R.layout.list_item_sub);
                        break;
                    case 1:
                        adapter = ArrayAdapter.createFromResource(this, R.array.programWomen, R.layout.list_item_sub);
                        break;
                }
                // The folder is "program" for both program lists, so the men's and women's pages
                // differ only by their n number.
                path = "program";
                break;
        }

        lstViewSubsections.setAdapter(adapter);
        lstViewSubsections.setTextFilterEnabled(true);

        lstViewSubsections.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemClicked, int position,
                                    long id) {
                Intent intent = new Intent();
                intent.setClass(SubsectionsViewActivity.this, ViewActivity.class);
                Bundle b = new Bundle();
                // Example: path "file", langPath "ru", itemname 2 and position 0 give
                // "file/ru/n3s1". Both numbers are shifted to count from 1.
                viewFile = path + separator + langPath + separator + "n" + (itemname + 1) + "s" + (position + 1);
                b.putString("view", viewFile);
                intent.putExtras(b);
                startActivity(intent);

            }
        });
    }
}
