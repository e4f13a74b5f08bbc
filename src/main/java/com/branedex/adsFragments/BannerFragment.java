/*
 * Gives the ad slot a bare FrameLayout built in code, with no layout resource and no children, so
 * the host container receives an empty view.
 */
package com.branedex.adsFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The banner ad slot that the screens put into myContainer_fbBanner. The ad services are stood
 * in here, so the slot stays empty.
 */
public class BannerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
