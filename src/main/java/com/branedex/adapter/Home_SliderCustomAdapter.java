/*
 * Builds one TextView page per app name in ExitActivity's static list, adds it to the pager when
 * asked and removes it when the pager drops it.
 */
package com.branedex.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branedex.mylibrary.ExitActivity;
import com.branedex.mylibrary.R;

/**
 * The start page's slider: one page per app, showing its name. HomeTab handles the taps.
 */
public class Home_SliderCustomAdapter extends PagerAdapter {

    private final Activity activity;

    public Home_SliderCustomAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The size is read live, so if the list changes, notifyDataSetChanged must follow or the
        // pager throws.
        return ExitActivity.all_appname.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough
        // here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = (TextView) activity.getLayoutInflater().inflate(R.layout.app_item, container, false);
        page.setText(ExitActivity.all_appname.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
