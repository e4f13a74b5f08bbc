/*
 * Builds a screen with two vertical lists, each fed by its own adapter made from the application
 * context, and puts a NativeAdSampleFragment into the myContainer_fbBanner container. The "pos"
 * string extra from the launching intent is read and logged, and nothing else in this class uses
 * it. The layout must be set first, because both the fragment container and the two list views are
 * looked up in more_app_actvity.
 */
package com.branedex.mylibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branedex.adapter.More_Tab1_RecycleviewAdapter;
import com.branedex.adapter.More_Tab2_RecycleviewAdapter;
import com.branedex.adsFragments.NativeAdSampleFragment;

public class MoreAppActivity extends AppCompatActivity {

    private String pos;
    ImageView icon;
    TextView app_name;
    LinearLayout tab1_background, tab1_click;
    private RecyclerView recycle_tab1, recycle_tab2;
    private More_Tab1_RecycleviewAdapter more_tab1_recycleviewAdapter;
    private More_Tab2_RecycleviewAdapter more_tab2_recycleviewAdapter;


    /**
     * Replaces whatever fragment is in myContainer_fbBanner with the given one and commits at
     * once, so calling it again still leaves a single fragment there.
     */
    private void showFragmentFBBanner(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.myContainer_fbBanner, fragment).commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_app_actvity);
        // Runs right after setContentView, so the container view already exists when the
        // transaction is applied.
        showFragmentFBBanner(new NativeAdSampleFragment());

        Intent intent=getIntent();

        // This is null when the caller passed no "pos" extra, and the log then shows the text
        // "null" because of the string concatenation.
        pos=intent.getStringExtra("pos");
        Log.w("sbg500", ""+pos);


        recycle_tab1 = findViewById(R.id.recycle_tab1);
        // Each list gets its own LinearLayoutManager, because a RecyclerView lays out no rows
        // until a layout manager is set.
        recycle_tab1.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        more_tab1_recycleviewAdapter = new More_Tab1_RecycleviewAdapter(getApplicationContext());
        recycle_tab1.setAdapter(more_tab1_recycleviewAdapter);
        recycle_tab1.setItemAnimator(new DefaultItemAnimator());

        recycle_tab2 = findViewById(R.id.recycle_tab2);
        recycle_tab2.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        more_tab2_recycleviewAdapter = new More_Tab2_RecycleviewAdapter(getApplicationContext());
        recycle_tab2.setAdapter(more_tab2_recycleviewAdapter);
        recycle_tab2.setItemAnimator(new DefaultItemAnimator());


    }
}
