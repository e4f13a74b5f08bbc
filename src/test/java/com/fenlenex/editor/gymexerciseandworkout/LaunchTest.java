/*
 * Follows the library's pages end to end: the splash leading to the start page, that page's lists,
 * timed slider and Start button, the more-apps links and taps, and Back on the main screen leading
 * to the exit page. Intents are read from the starting activity's own shadow, or from the
 * application's shadow when the adapter starts them with the application context. Static state in
 * ExitActivity and Utils carries over between screens within a test.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.branedex.Utils;
import com.branedex.mylibrary.ExitActivity;
import com.branedex.mylibrary.MoreAppActivity;
import com.branedex.mylibrary.R;
import com.branedex.slider.ClickableViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch, the start page, more apps and the exit page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensStartPageThatSlidesAndGoesOnToMainScreen() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The splash stores send_notyification as 1 in the X1 prefs while it is being created.
        assertEquals(1, splash.getSharedPreferences("X1", 0).getInt("send_notyification", 0));
        Intent next = AppStart.nextScreen(splash, 5000);
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Records the threads alive before the start page is built, so that the ones it starts can
        // be told apart later.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class, next).setup();
        ExitActivity start = controller.get();
        // Each of the four home lists shows four rows, the first being Yoga Daily, all from the
        // same shared app list.
        for (int list : new int[]{R.id.recycle_tab1, R.id.recycle_tab2, R.id.recycle_tab3, R.id.recycle_tab4}) {
            RecyclerView recycler = (RecyclerView) start.findViewById(list);
            assertEquals(4, recycler.getChildCount());
            assertEquals("Yoga Daily", ((TextView) recycler.getChildAt(0)).getText().toString());
        }
        ClickableViewPager pager = (ClickableViewPager) start.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        // the slider advances every 3 s
        for (long end = System.currentTimeMillis() + 5000; pager.getCurrentItem() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, pager.getCurrentItem());

        Button button = (Button) start.findViewById(R.id.exit_button);
        assertEquals("Start", button.getText().toString());
        // With splash_or_not at 0, the click starts the main screen named in prefs and finishes
        // the start page.
        button.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // the slider's timer ends with the page
        Set<Thread> timers = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        controller.pause().stop().destroy();
        for (Thread timer : timers) {
            timer.join(1000);
            assertFalse(timer.getName(), timer.isAlive());
        }
    }

    @Test
    public void backDuringSplashOpensNothingLater() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        splash.onBackPressed();
        // Back during the splash must cancel its pending start, so a 4 s wait sees no screen.
        assertEquals(null, AppStart.nextScreen(splash, 4000));
    }

    @Test
    public void moreLinksOpenMoreAppsAndTappedAppsOpenTheirUrls() {
        ExitActivity start = Robolectric.setupActivity(ExitActivity.class);
        // Pairs of a link's view id and the Utils.pos value that link must set; two of the links
        // share position 1.
        int[][] links = {{R.id.home_more1, 1}, {R.id.more_App, 1}, {R.id.more_App2, 2}, {R.id.more_App3, 3}};
        for (int[] link : links) {
            start.findViewById(link[0]).performClick();
            assertEquals(MoreAppActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            assertEquals(link[1], Utils.pos);
        }

        MoreAppActivity more = Robolectric.setupActivity(MoreAppActivity.class);
        RecyclerView list = (RecyclerView) more.findViewById(R.id.recycle_tab2);
        assertEquals(4, ((RecyclerView) more.findViewById(R.id.recycle_tab1)).getAdapter().getItemCount());
        // The adapter starts activities with the application context, so the intent is read from
        // the application's shadow, not the activity's.
        list.getChildAt(2).performClick();
        Intent opened = shadowOf(more.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(ExitActivity.all_launchurl.get(2), opened.getDataString());

        ClickableViewPager pager = (ClickableViewPager) start.findViewById(R.id.pager);
        pager.setCurrentItem(3);
        // A down and an up at the same point 10 ms apart form a single tap, so the pager opens the
        // launch URL of page 3, which is the fourth app.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.waterreminder",
                shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOnMainScreenOpensExitPageWhoseButtonClosesTheApp() {
        MainScreenTest.setLanguage("en");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
        Button button = (Button) exit.findViewById(R.id.exit_button);
        // Opened from the main screen, the button reads Exit; clicking it closes the page without
        // starting anything and resets splash_or_not to 0.
        assertEquals("Exit", button.getText().toString());
        button.performClick();
        assertTrue(exit.isFinishing());
        assertEquals(null, shadowOf(exit).getNextStartedActivity());
        assertEquals(0, ExitActivity.splash_or_not);
    }
}
