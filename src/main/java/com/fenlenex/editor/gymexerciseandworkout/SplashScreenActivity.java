/*
 * Shows a full-screen splash layout, stores launch data in the "X1" preferences, then after 3
 * seconds opens ExitActivity and finishes itself. onCreate raises a launch counter, writes the
 * MainActivity class name and other values, and schedules a one-shot TimerTask. The task runs on
 * the Timer's own thread, not the UI thread. Pressing back cancels the timer, so a switch that has
 * not started yet is dropped.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.branedex.adsFragments.exitpage_Utils;
import com.branedex.mylibrary.ExitActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends Activity {


    boolean flg;
    String start_activity = "com.fenlenex.editor.gymexerciseandworkout.MainActivity";//MainActivity
    private int count;
    private String version;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws when the
        // title feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.faruk_activity_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        exitpage_Utils.lock = 0;
        SharedPreferences getPref = getSharedPreferences("X1", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first launch stores 1, the next one stores 2, and so
        // on.
        count = getPref.getInt("send_notyification", 0);
        count = count + 1;
        SharedPreferences.Editor editor = getPref.edit();
        editor.putString("main_class", start_activity);
        editor.putInt("send_notyification", count);
        editor.putString("virsioncode", String.valueOf(1));
        editor.putString("splash_not", "splash");
        editor.commit();
        editor.apply();

        // Переход к следующему экрану через 3 секунды
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                startMainActivity();
                // The task is one-shot, so cancelling here ends the Timer's background thread once
                // the switch has been made.
                timer.cancel();
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 3000);
    }

    @Override
    public void onBackPressed() {
        flg = true;
        timer.cancel();
        super.onBackPressed();
    }


    private void startMainActivity() {
        if (getIntent().getBooleanExtra("startTheme", false)) {

            Intent intent1 = new Intent(getApplicationContext(), ExitActivity.class);
            startActivity(intent1);
            // finish removes the splash from the back stack, so back from ExitActivity does not
            // return here.
            finish();
        } else {

            Intent intent = new Intent(this, ExitActivity.class);
            startActivity(intent);
            finish();
        }

    }
}
