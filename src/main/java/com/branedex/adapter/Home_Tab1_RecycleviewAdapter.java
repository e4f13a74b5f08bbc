/*
 * Adds nothing to AppListAdapter; its rows and taps behave identically.
 */
package com.branedex.adapter;

import android.app.Activity;
import android.content.Context;

public class Home_Tab1_RecycleviewAdapter extends AppListAdapter {

    public Home_Tab1_RecycleviewAdapter(Context context, Activity activity) {
        super(context);
    }
}
