/*
 * Drives the exercise screens through Robolectric: the section and program lists, the subsection
 * lists that pick an HTML page by language, the WebView page with its history and analytics hit,
 * the tracker cache, and the interstitial logic on Back. The tests share static state, namely
 * ExitActivity's settings, exitpage_Utils.adload_counter, the default Locale and the application's
 * queue of started activities, so each test sets what it depends on before acting. nextStarted,
 * from MainScreenTest, pops the next intent that any activity started, so every expected launch
 * must be consumed in order.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.branedex.adsFragments.exitpage_Utils;
import com.branedex.mylibrary.ExitActivity;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static com.fenlenex.editor.gymexerciseandworkout.MainScreenTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sections, subsections, the exercise page, interstitials, analytics. */
@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {

    /**
     * The categories extra selects the content set: these tests use 0 for exercise sections and 1
     * for programs.
     */
    private static Intent with(Class<?> screen, int categories) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("categories", categories);
    }

    private static ListView list(android.app.Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // populateItems makes the shadow ListView create its row views, so item clicks have rows
        // to act on.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void sectionsAndProgramsOpenTheirSubsections() {
        Exercises sections = Robolectric.buildActivity(Exercises.class, with(Exercises.class, 0)).setup().get();
        ListView list = list(sections, R.id.listview);
        // The click on section 2 must carry strSecID 2 and pass the categories value through
        // unchanged.
        assertEquals(7, list.getCount());
        shadowOf(list).performItemClick(2);
        Intent sub = nextStarted();
        assertEquals(SubsectionsViewActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(2, sub.getExtras().getInt("strSecID"));
        assertEquals(0, sub.getExtras().getInt("categories"));

        Exercises programs = Robolectric.buildActivity(Exercises.class, with(Exercises.class, 1)).setup().get();
        assertEquals("Program for women", list(programs, R.id.listview).getItemAtPosition(1).toString());
    }

    /**
     * Opens a subsection list for the given content set and section, taps one row and returns the
     * page path it hands to ViewActivity in the view extra.
     */
    private static String pageOf(int categories, int section, int position) {
        SubsectionsViewActivity sub = Robolectric.buildActivity(SubsectionsViewActivity.class,
                with(SubsectionsViewActivity.class, categories).putExtra("strSecID", section)).setup().get();
        shadowOf(list(sub, R.id.lstsubsections)).performItemClick(position);
        Intent view = nextStarted();
        assertEquals(ViewActivity.class.getName(), view.getComponent().getClassName());
        return view.getExtras().getString("view");
    }

    @Test
    public void subsectionsOpenPagesInTheLanguageFolder() {
        SubsectionsViewActivity sub = Robolectric.buildActivity(SubsectionsViewActivity.class,
                with(SubsectionsViewActivity.class, 0).putExtra("strSecID", 2)).setup().get();
        assertEquals("Lateral raise", list(sub, R.id.lstsubsections).getItemAtPosition(1).toString());
        // Worked example: exercises, section 2, row 1 gives file/en/n3s2, so each index shifts up
        // by one into n and s; programs, section 1, row 0 gives program/en/n2s1.
        assertEquals("file/en/n3s2", pageOf(0, 2, 1));
        assertEquals("program/en/n2s1", pageOf(1, 1, 0));
        // Russian, Ukrainian and Belarusian all map to the ru folder; the default Locale is
        // process-wide, so later code sees whichever one was set last.
        for (String language : new String[]{"ru", "uk", "be"}) {
            Locale.setDefault(new Locale(language));
            assertEquals("file/ru/n7s1", pageOf(0, 6, 0));
        }
        // Any other language, here German, falls back to the en folder.
        Locale.setDefault(Locale.GERMAN);
        assertEquals("program/en/n1s2", pageOf(1, 0, 1));
    }

    @Test
    public void pageLoadsInWebViewReportsScreenViewAndBackStepsThroughHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class).putExtra("view", "file/en/n3s2");
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        WebView web = (WebView) view.findViewById(R.id.webView);
        // The page path becomes an asset URL with .html appended; opening the asset shows that the
        // file really ships with the app.
        assertEquals("file:///android_asset/file/en/n3s2.html", shadowOf(web).getLastLoadedUrl());
        view.getAssets().open("file/en/n3s2.html").close();

        // The tracker is fetched from the application, which must be a GAnalytics, and the
        // screen's first hit is expected to name View Activity.
        Tracker tracker = ((GAnalytics) view.getApplication()).getTracker(GAnalytics.TrackerName.APP_TRACKER);
        assertEquals("View Activity", tracker.getSentHits().get(0).get("screenName"));

        // a link followed inside the page
        shadowOf(web).pushEntryToHistory("file:///android_asset/file/en/n3s2.html");
        shadowOf(web).pushEntryToHistory("file:///android_asset/file/en/n3s1.html");
        // Back with history left steps the WebView back once and keeps the screen open; Back with
        // no history left finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        view.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(view.isFinishing());
        view.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(view.isFinishing());
    }

    @Test
    public void analyticsHandsOutOneCachedTrackerPerKind() {
        GAnalytics analytics = (GAnalytics) RuntimeEnvironment.getApplication();
        Tracker app = analytics.getTracker(GAnalytics.TrackerName.APP_TRACKER);
        // The same kind returns the cached instance, and different kinds return distinct trackers.
        assertSame(app, analytics.getTracker(GAnalytics.TrackerName.APP_TRACKER));
        Tracker global = analytics.getTracker(GAnalytics.TrackerName.GLOBAL_TRACKER);
        assertNotSame(app, global);
        assertNotSame(global, analytics.getTracker(GAnalytics.TrackerName.ECOMMERCE_TRACKER));
    }

    @Test
    public void backOnExercisesShowsAnInterstitialEveryAdCounterthTimeOnline() {
        // ExitActivity's onCreate fills ad_counter and the ad unit ids, and the counter is zeroed
        // so the cycle starts from a known point.
        Robolectric.setupActivity(ExitActivity.class); // loads the ad settings
        exitpage_Utils.adload_counter = 0;
        Exercises exercises = Robolectric.buildActivity(Exercises.class, with(Exercises.class, 0)).setup().get();
        // Runs two full cycles, 2 × ad_counter Backs in all, and every Back must still reach
        // MainActivity whether or not an ad shows.
        for (int back = 1; back <= 2 * ExitActivity.ad_counter; back++) {
            int dialogs = ShadowDialog.getShownDialogs().size();
            exercises.onBackPressed();
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
            // AdMob's progress dialog, then Facebook's after AdMob finds no ad
            int adDialogs = back % ExitActivity.ad_counter == 0 ? 2 : 0;
            assertEquals(dialogs + adDialogs, ShadowDialog.getShownDialogs().size());
            // Every progress dialog, earlier ones included, must already be dismissed by the time
            // Back returns.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
        }

        // with no AdMob unit id the Facebook ad is tried, and the screen still moves on
        ExitActivity.admob_intrestial = "";
        // One short of a full cycle, so this Back is the one that tries an ad.
        exitpage_Utils.adload_counter = ExitActivity.ad_counter - 1;
        exercises.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }

        // a Wi-Fi-only device is online too
        ConnectivityManager connectivity = (ConnectivityManager) exercises.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile network and Wi-Fi connected, the device must still count as online.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(exitpage_Utils.checkInternet(exercises));

        goOffline();
        exercises.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Offline, the screen still moves on, and the counter is expected to be 0 afterwards.
        assertEquals(0, exitpage_Utils.adload_counter);
    }

    /**
     * Marks both mobile and Wi-Fi as disconnected, so checkInternet sees no network of either
     * kind.
     */
    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void showDialogShowsTheLayoutOnlineAndOnlyAToastOffline() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
        int layout = com.branedex.mylibrary.R.layout.custom_progress_dialog;
        int cancel = com.branedex.mylibrary.R.id.loaded;
        // Online, showDialog shows a dialog built from the given layout, and clicking the view
        // with the cancel id dismisses it.
        exitpage_Utils.showDialog(activity, layout, 0, cancel, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(cancel).performClick();
        assertFalse(dialog.isShowing());

        goOffline();
        exitpage_Utils.showDialog(activity, layout, 0, cancel, 0);
        // Offline, no new dialog appears and a toast is the only feedback.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Internet Check...", ShadowToast.getTextOfLatestToast());
    }
}
