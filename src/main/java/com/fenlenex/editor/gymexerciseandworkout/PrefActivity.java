/*
 * Shows the preferences defined in the pref XML resource. When the screen stops, it sets the
 * default Locale from the saved language. If the screen is finishing, it also starts the package's
 * launch intent with FLAG_ACTIVITY_CLEAR_TOP, so activities above that one are cleared and it is
 * shown again.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.util.Locale;

public class PrefActivity extends PreferenceActivity {

    private SharedPreferences sPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onStop() {
        sPref = PreferenceManager.getDefaultSharedPreferences(this);
        // If no language was saved, the default string "notinstaled" is used as the language code
        // here.
        Locale locale = new Locale(sPref.getString(MainActivity.lang, "notinstaled"));
        Locale.setDefault(locale);
        if (isFinishing()) {
            Intent refresh = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(refresh);
        }
        super.onStop();
    }
}
