/*
 * Shows the same about text as AboutActivity, using the about layout and the same four string
 * resources joined with spaces and a CRLF line break.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ResponseNewProgram extends Activity {
	
	private TextView tvAbout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		tvAbout = findViewById(R.id.tvAbout);
		tvAbout.setText( getString(R.string.aboutProgram) + " " + getString(R.string.versionProg) + "\r\n"
		+ getString(R.string.authorLabel) + " " + getString(R.string.author));
	}

}
