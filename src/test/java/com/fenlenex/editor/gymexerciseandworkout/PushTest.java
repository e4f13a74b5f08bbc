/*
 * Robolectric tests that drive MyFirebaseMessagingService by starting it with intents, which the
 * messaging stub turns into onNewToken or onMessageReceived calls. deliver runs one start command
 * and then idles the main looper, so work posted there settles before the asserts. The token test
 * needs a resumed MainActivity for topics to be subscribed, and checks that a paused one no longer
 * subscribes them. The message test reads posted notifications back from the shadow
 * NotificationManager.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.branedex.Utils;
import com.fenlenex.editor.firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages and registration through the messaging stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void deliver(Intent intent) {
        // Flags 0 and start id 1 reach the stub's onStartCommand, which stops the service with
        // that id once the callback returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newTokenWhileMainScreenIsResumedIsKeptAndSubscribesTopics() throws Exception {
        // screens of earlier tests stay registered with the process-wide manager: start a new one
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // The field is private, so access must be switched on before it can be set.
        manager.setAccessible(true);
        manager.set(null, null);
        MainScreenTest.setLanguage("en");
        // setup() takes the activity through create, start and resume, so the screen is resumed
        // when the token arrives.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent token = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-42");
        deliver(token);
        // The service stores the delivered token in the static Utils.GCM_ID.
        assertEquals("token-42", Utils.GCM_ID);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(Arrays.asList("global", "application")));

        // a paused main screen no longer listens
        main.pause();
        // The stub singleton hands out its live topic set, so clearing it here is what lets the
        // check below see whether the second token subscribed again.
        FirebaseMessaging.getInstance().getSubscribedTopics().clear();
        deliver(token);
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("global"));
    }

    @Test
    public void dataMessagePostsBigPictureNotificationAndMalformedOnePostsNothing() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Three #-separated fields are too few, so the service posts no notification for this
        // message.
        deliver(new Intent().putExtra("message", "Try the new plan#Workout#https://example.com/app"));
        assertEquals(0, shadowOf(manager).size());

        // A file URI to a PNG in the source tree, resolved against the working directory the tests
        // run in.
        String picture = new File("src/main/res/drawable/men.png").toURI().toString();
        deliver(new Intent().putExtra("message", "Try the new plan#Workout#https://example.com/app#" + picture + "#" + picture));
        // 101 is the id the service is expected to post this notification under.
        Notification notification = shadowOf(manager).getNotification(101);
        // Tracing the fields: the first is the text and the second the title, so "Workout" becomes
        // the title.
        assertEquals("Workout", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try the new plan", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(notification.extras.containsKey(Notification.EXTRA_PICTURE));
    }
}
