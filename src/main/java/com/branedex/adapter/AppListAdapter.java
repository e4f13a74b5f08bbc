/*
 * Binds each row to one entry of ExitActivity's static app name list and, on a tap, fires a view
 * intent for the launch URL at the same index, so the name and URL lists must stay aligned and
 * equally long. The adapter keeps no copy of its own: it reads the static lists on every call, so
 * rows show whatever ExitActivity last loaded.
 */
package com.branedex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branedex.mylibrary.ExitActivity;
import com.branedex.mylibrary.R;

/**
 * Lists the library's apps by name; a tap opens that app's launch URL. The home and more-apps
 * lists all share it.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    private final Context context;

    public AppListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root view is cast to TextView when binding, so app_item must stay a
        // bare TextView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(ExitActivity.all_appname.get(position));
    }

    @Override
    public int getItemCount() {
        return ExitActivity.all_appname.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, not captured at bind time, so a recycled
            // holder opens the URL of the row it shows now.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ExitActivity.all_launchurl.get(getAdapterPosition())));
            // MoreAppActivity hands in the application context, which needs a new task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
