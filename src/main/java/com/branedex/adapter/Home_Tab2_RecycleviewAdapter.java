/*
 * Adds nothing to AppListAdapter; rows and taps behave identically.
 */
package com.branedex.adapter;

import android.content.Context;

public class Home_Tab2_RecycleviewAdapter extends AppListAdapter {

    public Home_Tab2_RecycleviewAdapter(Context context) {
        super(context);
    }
}
