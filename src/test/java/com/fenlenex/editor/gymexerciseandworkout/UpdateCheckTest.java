/*
 * Robolectric tests that run MainActivity's update check against UpdateServer on port 80 and look
 * for the dialog fragment it shows. AsyncTasks go to a paused executor, so the check only runs
 * when updateDialog calls runAll; idling the main looper then hands the result to the activity.
 * Each case picks the server's pass and latest version, or no server at all. tearDown stops the
 * server so that the next start can bind the port again.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import updateserver.UpdateServer;

import static com.fenlenex.editor.gymexerciseandworkout.MainScreenTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's update check against the update server's replacement, which stubs/hosts
 * points at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The link the server returns, which the install button must open as intent data.
     */
    private static final String LINK = "market://details?id=com.fenlenex.editor.gymexerciseandworkout";
    private final PausedExecutorService executor = new PausedExecutorService();
    private HttpServer server;

    @Before
    public void setUp() {
        MainScreenTest.setLanguage("en");
        // Tasks queue in this executor until runAll, so setupActivity returns before the update
        // check has run.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void tearDown() {
        // stop(0) closes at once without waiting for open exchanges; nulling the field lets a test
        // call tearDown itself between cases.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Starts MainActivity, lets its update check finish and returns the dialog it shows, if any. */
    private Fragment updateDialog(String pass, int latestVersion) throws Exception {
        if (pass != null) {
            server = UpdateServer.start(80, pass, latestVersion, LINK);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void newerVersionShowsDialogWhoseInstallOpensTheLink() throws Exception {
        MyFragmentDialog dialog = (MyFragmentDialog) updateDialog("YOUR_API_PASS", 2);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LINK, nextStarted().getDataString());
    }

    @Test
    public void noDialogWithoutANewerVersionOnErrorOrWhenTheServerIsDown() throws Exception {
        // The app posts version 1: with latest 1 the server answers newVersion 0, while latest 2
        // answers 2 and shows the dialog.
        assertNull(updateDialog("YOUR_API_PASS", 1));
        tearDown();
        // A wrong pass gets a 403 answer from the server.
        assertNull(updateDialog("another pass", 2));
        tearDown();
        // A null pass starts no server, so the request cannot connect.
        assertNull(updateDialog(null, 0));
    }
}
