/*
 * Builds the home tab. It inflates fragment_home and places a NativeAdSampleFragment into the host
 * activity's myContainer_fbBanner slot. It wires four links that set Utils.pos and open
 * MoreAppActivity, binds four RecyclerViews to their adapters, and sets up an image slider whose
 * clicked page opens the matching ExitActivity.all_launchurl entry through a VIEW intent. A Timer
 * started in onCreateView advances the slider every 3 seconds on the UI thread and is cancelled in
 * onDestroyView, so each view gets exactly one timer.
 */
package com.branedex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branedex.Utils;
import com.branedex.adapter.Home_SliderCustomAdapter;
import com.branedex.adapter.Home_Tab1_RecycleviewAdapter;
import com.branedex.adapter.Home_Tab2_RecycleviewAdapter;
import com.branedex.adapter.Home_Tab3_RecycleviewAdapter;
import com.branedex.adapter.Home_Tab4_RecycleviewAdapter;
import com.branedex.adsFragments.NativeAdSampleFragment;
import com.branedex.mylibrary.ExitActivity;
import com.branedex.mylibrary.MoreAppActivity;
import com.branedex.mylibrary.R;
import com.branedex.slider.ClickableViewPager;

import java.util.Timer;
import java.util.TimerTask;

public class HomeTab extends Fragment {
    private RecyclerView recycle_tab1;
    private RecyclerView recycle_tab2;
    private RecyclerView recycle_tab3;
    private RecyclerView recycle_tab4;

    private RelativeLayout home_more1;
    private TextView home_more2;
    private TextView more_App3;
    private TextView more_App;

    private Home_Tab1_RecycleviewAdapter home_tab1_recycleviewAdapter;
    private Home_Tab2_RecycleviewAdapter home_tab2_recycleviewAdapter;
    private Home_Tab3_RecycleviewAdapter home_tab3_recycleviewAdapter;
    private Home_Tab4_RecycleviewAdapter home_tab4_recycleviewAdapter;

    private ClickableViewPager viewPager;
    private TabLayout indicator;
    /**
     * A cancelled Timer cannot be scheduled again, so onCreateView builds a fresh one for each
     * view and onDestroyView cancels it.
     */
    private Timer timer;



    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        showFragmentFBBanner(new NativeAdSampleFragment());
        home_more1 = root.findViewById(R.id.home_more1);
        home_more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity so the value is in place by the time MoreAppActivity
                // starts; the first and fourth links both use 1, the others 2 and 3.
                Utils.pos = 1;
                Intent intent = new Intent(getActivity(), MoreAppActivity.class);
                startActivity(intent);
            }
        });

        home_more2 = root.findViewById(R.id.more_App2);
        home_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.pos = 2;
                Intent intent = new Intent(getActivity(), MoreAppActivity.class);
                startActivity(intent);
            }
        });

        more_App3 = root.findViewById(R.id.more_App3);
        more_App3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.pos = 3;
                Intent intent = new Intent(getActivity(), MoreAppActivity.class);
                startActivity(intent);
            }
        });

        more_App = root.findViewById(R.id.more_App);
        more_App.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.pos = 1;
                Intent intent = new Intent(getActivity(), MoreAppActivity.class);
                startActivity(intent);
            }
        });

        recycle_tab1 = root.findViewById(R.id.recycle_tab1);
        home_tab1_recycleviewAdapter = new Home_Tab1_RecycleviewAdapter(getContext(), getActivity());
        recycle_tab1.setAdapter(home_tab1_recycleviewAdapter);
        recycle_tab1.setItemAnimator(new DefaultItemAnimator());



        recycle_tab2 = root.findViewById(R.id.recycle_tab2);

        home_tab2_recycleviewAdapter = new Home_Tab2_RecycleviewAdapter(getContext());
        recycle_tab2.setAdapter(home_tab2_recycleviewAdapter);
        recycle_tab2.setItemAnimator(new DefaultItemAnimator());




        recycle_tab3 = root.findViewById(R.id.recycle_tab3);

        home_tab3_recycleviewAdapter = new Home_Tab3_RecycleviewAdapter(getContext());
        recycle_tab3.setAdapter(home_tab3_recycleviewAdapter);
        recycle_tab3.setItemAnimator(new DefaultItemAnimator());





        recycle_tab4 = root.findViewById(R.id.recycle_tab4);
        // Tab 4 lists its items vertically through a LinearLayoutManager set in code.
        recycle_tab4.setLayoutManager(new LinearLayoutManager(getActivity()));

        home_tab4_recycleviewAdapter = new Home_Tab4_RecycleviewAdapter(getContext());
        recycle_tab4.setAdapter(home_tab4_recycleviewAdapter);
        recycle_tab4.setItemAnimator(new DefaultItemAnimator());



        viewPager = root.findViewById(R.id.pager);
        indicator = root.findViewById(R.id.indicator);


        Home_SliderCustomAdapter adapter = new Home_SliderCustomAdapter(getActivity());
        viewPager.setAdapter(adapter);

        // The clicked page index is used directly as an index into ExitActivity.all_launchurl, so
        // that list needs an entry for every slider page.
        viewPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                //here you can know which item clicked
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(ExitActivity.all_launchurl.get(id)));
                startActivity(viewIntent);
            }
        });
        // This timer runs on its own thread until the fragment's view is destroyed.
        timer = new Timer();
        // First advance comes after 3000 ms, then every 3000 ms; fixed-rate scheduling makes up
        // for late runs instead of letting the interval drift.
        timer.scheduleAtFixedRate(new SliderTimer(), 3000, 3000);

        return root;
    }

    @Override
    public void onDestroyView() {
        // cancel stops future runs, but a run already in progress can still post one page change
        // to the UI thread.
        timer.cancel();
        super.onDestroyView();
    }

    /**
     * Uses the host activity's fragment manager; replace removes any fragment already in
     * myContainer_fbBanner, so each new view swaps in a fresh banner fragment.
     */
    private void showFragmentFBBanner(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.myContainer_fbBanner, fragment).commit();
    }

    /**
     * Runs on the Timer's background thread, so it only posts the page change to the UI thread,
     * where the ViewPager must be changed.
     */
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            try {
                // getActivity returns null once the fragment is detached, and the resulting
                // exception falls into the empty catch, so such a tick does nothing.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Wraps around: with 4 app names the pages go 0, 1, 2, 3 and then back to
                        // 0.
                        if (viewPager.getCurrentItem() < ExitActivity.all_appname.size() - 1) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    }
                });

            } catch (Exception e) {
            }
        }
    }

}
