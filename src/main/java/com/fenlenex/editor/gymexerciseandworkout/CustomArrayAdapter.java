/*
 * Binds a list of Item objects to rows of a given layout, showing each item's title in tvText and
 * its bitmap in imgView. Rows are recycled with a RecordHolder kept as the row's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * ---------------------------------------------------------------------------------------------------------------------------------
 * This class contsins business logic for CustomArrayAdapter
 * ---------------------------------------------------------------------------------------------------------------------------------
 */
public class CustomArrayAdapter extends ArrayAdapter<Item>{

	private Context context;
	private int layoutResourceId;
	private ArrayList<Item> data = new ArrayList<Item>();

	public CustomArrayAdapter(Context context, int layoutResourceId,
			ArrayList<Item> data) {

		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		RecordHolder holder = null;

		if (row == null) {
			// The cast requires the context passed to the constructor to be an Activity;
			// MainActivity passes itself.
			LayoutInflater inflater=((Activity) context).getLayoutInflater();
			row=inflater.inflate(layoutResourceId,parent,false);

			holder=new RecordHolder();
			holder.txtTitle = row.findViewById(R.id.tvText);
			holder.imageView = row.findViewById(R.id.imgView);
			row.setTag(holder);
		}

		else {
			holder=(RecordHolder)row.getTag();
		}

		// Reads the list given to the constructor, which is the same list the superclass holds, so
		// position must be below its size.
		Item item = data.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.imageView.setImageBitmap(item.getImage());
		return row;
	}
	
	/**
	 * Caches the two child views of a row. It is stored as the row's tag and read back when
	 * convertView is reused.
	 */
	static class RecordHolder {

		TextView txtTitle;
		ImageView imageView;
	}

}
