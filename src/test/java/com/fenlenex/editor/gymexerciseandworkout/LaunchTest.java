package com.fenlenex.editor.gymexerciseandworkout;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.branedex.Utils;
import com.branedex.mylibrary.ExitActivity;
import com.branedex.mylibrary.MoreAppActivity;
import com.branedex.slider.ClickableViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 3 and 13: the launch, the start page, more apps and the exit page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final int[] LISTS = {com.branedex.mylibrary.R.id.recycle_tab1, com.branedex.mylibrary.R.id.recycle_tab2,
            com.branedex.mylibrary.R.id.recycle_tab3, com.branedex.mylibrary.R.id.recycle_tab4};

    @Test
    public void splashOpensStartPageThatSlidesAndGoesOnToMainScreen() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(1, splash.getSharedPreferences("X1", 0).getInt("send_notyification", 0));
        Intent next = AppStart.nextScreen(splash, 5000);
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ExitActivity start = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
        for (int list : LISTS) {
            RecyclerView recycler = (RecyclerView) start.findViewById(list);
            System.out.println(recycler.getAdapter().getItemCount() + " " + recycler.getChildCount() + " h=" + recycler.getHeight() + " top=" + recycler.getTop() + " lm=" + recycler.getLayoutManager());
        }
        ClickableViewPager pager = (ClickableViewPager) start.findViewById(com.branedex.mylibrary.R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        for (int list : LISTS) {
            RecyclerView recycler = (RecyclerView) start.findViewById(list);
            System.out.println(recycler.getAdapter().getItemCount() + " " + recycler.getChildCount() + " h=" + recycler.getHeight() + " top=" + recycler.getTop());
        }

        Button button = (Button) start.findViewById(com.branedex.mylibrary.R.id.exit_button);
        assertEquals("Start", button.getText().toString());
        button.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
