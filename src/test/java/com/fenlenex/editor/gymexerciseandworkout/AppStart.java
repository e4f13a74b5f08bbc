/*
 * Each screen is built from the intent that the previous screen actually started, resolved by
 * class name, so the walk follows whatever the app launches rather than a fixed list.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: Robolectric opens the manifest's launcher activity as the launcher
 * would, lets the splash go by and prints the screen it reached, then taps that screen's button
 * as a user would and prints the main screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // open() needs an intent with an explicit component, and the package manager's launch
        // intent carries one.
        Activity splash = open(launch);
        print(splash);
        // The splash gets up to 5 s to start its next screen; the button's click handler calls
        // startActivity directly, so a single check is enough there.
        Activity start = open(nextScreen(splash, 5000));
        print(start);
        start.findViewById(com.branedex.mylibrary.R.id.exit_button).performClick();
        Activity main = open(nextScreen(start, 0));
        // the main screen's update check runs in the background
        Thread.sleep(1000);
        // Idling the main looper after the wait runs whatever the background work posted back, so
        // the printed screen shows its result.
        shadowOf(Looper.getMainLooper()).idle();
        print(main);
    }

    /** Waits up to timeoutMillis for the activity to start its next screen. */
    static Intent nextScreen(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next;
        // getNextStartedActivity runs before the clock test, so even a zero timeout checks once,
        // and each call removes the intent it returns; for example, 5000 ms allows about a hundred
        // polls of 50 ms.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return next;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, and idling afterwards
        // runs the tasks the screen posted during them.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        printTexts(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Shown dialogs are recorded for the whole run, so only those still showing and owned
            // by this screen are printed.
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                System.out.println("  == Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void printTexts(View view) {
        // An invisible view's whole subtree is skipped, including children marked visible, so the
        // output matches what the user can see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
