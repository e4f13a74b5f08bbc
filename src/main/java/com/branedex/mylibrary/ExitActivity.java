/*
 * Serves as both the start page and the exit page. onCreate reloads the app list and the ad
 * settings from resources into static fields that the list adapters and the ad code read, then
 * shows HomeTab and a single button. splash_or_not, set by whichever screen opens this page, picks
 * the button's label and what a tap does: start the main screen named in prefs, or close every
 * activity of the app.
 */
package com.branedex.mylibrary;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.branedex.adsFragments.exitpage_Utils;
import com.branedex.fragment.HomeTab;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start page (after the splash) and the exit page (after Back on the main screen): HomeTab
 * with the app lists, and one button that goes on into the app or closes it.
 */
public class ExitActivity extends AppCompatActivity {

    // 0 when SplashScreenActivity opens this page, 1 when MainActivity.onBackPressed does
    public static int splash_or_not = 0;
    public static int ad_counter;
    public static String admob_app_id;
    public static String admob_intrestial;
    public static String facebook_interstitial;
    public static ArrayList<String> all_appname = new ArrayList<String>();
    public static ArrayList<String> all_launchurl = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        Resources res = getResources();
        ad_counter = res.getInteger(R.integer.ad_counter);
        admob_app_id = res.getString(R.string.admob_app_id);
        admob_intrestial = res.getString(R.string.admob_intrestial);
        facebook_interstitial = res.getString(R.string.facebook_interstitial);
        // Both lists are copied into new list objects on every open, replacing the old ones, so no
        // code should keep a reference to an earlier list.
        all_appname = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.all_appname)));
        all_launchurl = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.all_launchurl)));
        exitpage_Utils.app_id(this);

        // replace rather than add, so a HomeTab restored after recreation is swapped out instead
        // of having a new one stacked over it.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new HomeTab()).commit();

        Button button = findViewById(R.id.exit_button);
        button.setText(splash_or_not == 0 ? R.string.start : R.string.exit_app);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splash_or_not == 0) {
                    // SplashScreenActivity names the app's main screen in prefs "X1"
                    String mainClass = getSharedPreferences("X1", MODE_PRIVATE).getString("main_class", null);
                    startActivity(new Intent().setClassName(ExitActivity.this, mainClass));
                    // Finishing takes the start page off the back stack behind the main screen.
                    finish();
                } else {
                    // the next launch starts with the splash again
                    splash_or_not = 0;
                    // finishAffinity closes this activity and every activity below it in the task
                    // that shares its affinity.
                    finishAffinity();
                }
            }
        });
    }
}
