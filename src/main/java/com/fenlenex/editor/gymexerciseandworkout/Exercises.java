/*
 * Lists the sections of one category and opens a subsection screen for the entry the user taps.
 * The int "categories" extra picks the string array: 1 shows programArr, and 0 or any other value
 * shows sections_arr. A tap sends the tapped position as "strSecID", together with the same
 * category, to SubsectionsViewActivity. Pressing back hands control to exitpage_Utils, with
 * MainActivity as the target.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.branedex.adsFragments.NativeAdSampleFragment;
import com.branedex.adsFragments.exitpage_Utils;

/**
 * ---------------------------------------------------------------------------------------------------------------------------------
 * This class consits business logic for display section with exercises,
 * chosen by the category passed from the main screen.
 * ---------------------------------------------------------------------------------------------------------------------------------
 */
public class Exercises extends AppCompatActivity{
	private ArrayAdapter<CharSequence> adapter;
	private ListView lstViewMain;
	private int itemname;
	private void showFragmentFBBanner(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction;
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.myContainer_fbBanner, fragment).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercises);
		showFragmentFBBanner(new NativeAdSampleFragment());
		lstViewMain = findViewById(R.id.listview);
		// The launching intent must carry extras; MainActivity always supplies "categories" as 0
		// or 1.
		itemname = getIntent().getExtras().getInt("categories");
		switch (itemname) {

		case 0:
			adapter = ArrayAdapter.createFromResource(this, R.array.sections_arr, R.layout.list_item);
			break;
		case 1:
			adapter = ArrayAdapter.createFromResource(this, R.array.programArr, R.layout.list_item);
			break;
		default:
			adapter = ArrayAdapter.createFromResource(this, R.array.sections_arr, R.layout.list_item);
			break;
		}
		lstViewMain.setAdapter(adapter);
		// Lets typed text narrow the shown entries through the adapter's filter.
		lstViewMain.setTextFilterEnabled(true);
		lstViewMain.setOnItemClickListener(new ItemClickListener());
	}

	class ItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {

			Intent intent=new Intent();
			intent.setClass(Exercises.this,SubsectionsViewActivity.class);
			Bundle bndl=new Bundle();
			// The position is an index into whichever array was chosen, so the receiving screen
			// needs both the position and the category to resolve it.
			bndl.putInt("strSecID", position);
			bndl.putInt("categories", itemname);
			intent.putExtras(bndl);
			startActivity(intent);
		}
	}
	@Override
	public void onBackPressed() {
		// The default back behaviour is not called, so this activity is not finished here; what
		// follows is left to showInterstitialAds_conter.
		exitpage_Utils.showInterstitialAds_conter(this, MainActivity.class);
	}
}
