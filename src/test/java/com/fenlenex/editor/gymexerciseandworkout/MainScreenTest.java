/*
 * Exercises MainActivity through Robolectric: the first-run language dialog and restart, the
 * three-cell grid and where each cell leads, the options menu with about, preferences and exit,
 * and the close count that opens the store prompt. Its helpers set the saved language and pop
 * started intents from the application's queue, and ExercisesTest and LaunchTest reuse them.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its language choice, menu, grid and rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static void setLanguage(String language) {
        // Writes the language under MainActivity.lang in the default prefs, using commit rather
        // than apply so it is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(MainActivity.lang, language).commit();
    }

    static Intent nextStarted() {
        // Reads the application's shadow, which sees starts from every activity; each call removes
        // the intent it returns and gives null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String gridTitle(MainActivity main, int position) {
        GridView grid = (GridView) main.findViewById(R.id.gvMain);
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tvText)).getText().toString();
    }

    @Test
    public void firstStartAsksLanguageAndTheChoiceRestartsTheAppInIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With no language saved, creation shows a choice dialog over a grid of three cells titled
        // in English.
        assertEquals(3, ((GridView) main.findViewById(R.id.gvMain)).getChildCount());
        assertEquals("Exercises", gridTitle(main, 0));

        // Item 1 is Russian: choosing it stores ru and restarts the app from the splash.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("ru", PreferenceManager.getDefaultSharedPreferences(main).getString(MainActivity.lang, null));
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A new MainActivity reads the stored language, so the grid titles come out in Russian.
        MainActivity restarted = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Упражнения", gridTitle(restarted, 0));
        assertEquals("Без рекламы", gridTitle(restarted, 2));
    }

    @Test
    public void gridOpensSectionsProgramsAndThePaidApp() {
        setLanguage("en");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.gvMain);
        for (int position = 0; position < 2; position++) {
            grid.performItemClick(grid.getChildAt(position), position, position);
            Intent intent = nextStarted();
            assertEquals(Exercises.class.getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getExtras().getInt("categories"));
        }
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // The third cell opens a market URI for a separate app instead of an activity.
        assertEquals("market://details?id=com.fenlenex.editor.libraryexercises", nextStarted().getDataString());
    }

    @Test
    public void menuOpensAboutAndPreferencesAndExits() {
        setLanguage("en");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("About", shadowOf(main).getOptionsMenu().findItem(R.id.about).getTitle().toString());

        shadowOf(main).clickMenuItem(R.id.about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup().get();
        String text = ((TextView) about.findViewById(R.id.tvAbout)).getText().toString();
        assertEquals("Gym exercises and workout programs. Version 1.0\r\nAuthor: Gym Workout team", text);
        ResponseNewProgram response = Robolectric.setupActivity(ResponseNewProgram.class);
        // ResponseNewProgram is expected to show the same text as AboutActivity.
        assertEquals(text, ((TextView) response.findViewById(R.id.tvAbout)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.pref);
        ActivityController<PrefActivity> pref = Robolectric.buildActivity(PrefActivity.class, nextStarted()).setup();
        ListPreference language = (ListPreference) pref.get().findPreference(MainActivity.lang);
        assertEquals("en", language.getValue());
        language.setValue("ru");
        // leaving for another app does not bring this one back
        pref.pause().stop();
        assertEquals(null, nextStarted());
        pref.restart().resume();
        pref.get().finish();
        // Only a stop that follows finish restarts the app from the splash, now in the chosen
        // language.
        pref.pause().stop();
        assertEquals(SplashScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("ru", PreferenceManager.getDefaultSharedPreferences(main).getString(MainActivity.lang, null));

        shadowOf(main).clickMenuItem(R.id.exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlyTheSixthCloseOpensTheStore() {
        setLanguage("en");
        // Each iteration builds and fully closes a new MainActivity, so the close count must be
        // kept outside the instance; only close 6 of the 7 opens the store.
        for (int close = 1; close <= 7; close++) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            Intent started = nextStarted();
            // started is null on closes that open nothing, hence the null check before reading its
            // data.
            assertEquals(close == 6, started != null && "https://play.google.com/store/apps".equals(started.getDataString()));
        }
    }
}
