/*
 * Update prompt with an Install button and a Later button that share one click listener. Install
 * reads "link" from the static MainActivity.json and opens it with ACTION_VIEW, while Later only
 * dismisses the dialog. The dialog must be shown after OnTaskCompleted has stored json, which is
 * what MainActivity does.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import org.json.JSONException;

/**
 * ---------------------------------------------------------------------------------------------------------------------------------
 * This class consits information send to user(registered device/phone) about updates new version of program
 * ---------------------------------------------------------------------------------------------------------------------------------
 */
public class MyFragmentDialog extends DialogFragment {
	DialogInterface.OnClickListener myClickListener;
	
	/**
	 * The listener is created in the constructor, so a dialog that the framework recreates through
	 * this no-argument constructor also gets one.
	 */
	public MyFragmentDialog(){
		super();
		myClickListener = new ButtonClickListener();
	}
	@Override
	@SuppressLint("ResourceType")
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle(R.string.newVersion)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(R.string.install, myClickListener)
				.setNeutralButton(R.string.later, myClickListener)				
				.create();
	}
	
	
	class ButtonClickListener implements  android.content.DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// The positive case runs on into the default case, which does nothing more; the
			// neutral button goes straight to default and only closes the dialog.
			case Dialog.BUTTON_POSITIVE:
                Uri link = null;
				try {
					link = Uri.parse(MainActivity.json.getString("link"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(Intent.ACTION_VIEW,link);
				startActivity(intent);
			default:
				break;
			}
		}
		
	}

}
