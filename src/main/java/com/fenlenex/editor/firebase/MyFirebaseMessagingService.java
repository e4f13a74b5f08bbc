/*
 * Turns incoming data messages into a big-picture system notification and stores new registration
 * tokens. onMessageReceived takes the "message" entry from the data map and passes it to
 * handleDataMessage. That method splits the entry on '#', downloads the icon and banner images on
 * the calling thread, builds a notification whose tap opens the given URL, posts it under a fixed
 * id and then plays a raw sound resource. onNewToken writes the token into shared preferences and
 * sends a local "registrationComplete" broadcast. clearNotifications and fromHtml are static
 * helpers that MainActivity and other callers use without an instance.
 */
package com.fenlenex.editor.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * Class extends from FirebaseMessagingService used for push notification.
 */
@SuppressLint("Registered")
public class MyFirebaseMessagingService extends FirebaseMessagingService{

    /**
     * Method checking incoming notification for existing data and call handleDataMessage method.
     * @param remoteMessage incoming notification object.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData() != null) {
            Map<String,String> params = remoteMessage.getData();
            Log.w("sbg1",""+params.get("message"));

            Log.w("sbg1", "MessagingService :" + params.get("message"));
            // Without a "message" key this passes null; the split inside handleDataMessage then
            // throws, the catch there absorbs it, and no notification is posted.
            handleDataMessage(params.get("message"));
        }
    }

    /**
     * Keeps a new registration token as "regId" in prefs "ah_firebase" and announces it with the
     * "registrationComplete" broadcast that MainActivity waits for.
     */
    @Override
    public void onNewToken(String token) {
        getApplicationContext().getSharedPreferences("ah_firebase", 0).edit().putString("regId", token).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    private void handleDataMessage(String response) {
        try {
            // The payload is positional: field 0 is the message text, 1 the title, 2 the URL
            // opened on tap, 3 the icon URL and 4 the banner URL. For example "Hi#Sale#A#I#B"
            // gives message "Hi", title "Sale", tap URL "A", icon URL "I" and banner URL "B".
            // Fewer than five fields throw ArrayIndexOutOfBoundsException, which the outer catch
            // absorbs.
            String[] str = response.split("#");
            String title = str[1];
            String message = str[0];
            String appURL = str[2];
            String iconURL = str[3];
            String bannerURL = str[4];
            Log.w("sagar", "title  :  " + title);
            Log.w("sagar", "message  :  " + message);
            Log.w("sagar", "appURL  :  " + appURL);
            Log.w("sagar", "iconURL  :  " + iconURL);
            Log.w("sagar", "bannerURL  :  " + bannerURL);
            Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appURL));
            resultIntent.putExtra("message", message);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
            // FLAG_CANCEL_CURRENT with request code 0 drops any earlier pending intent of this
            // kind, so the tap target always becomes this message's URL.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    getApplicationContext(),
                    0,
                    resultIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
            );

            // Points at the raw resource named "notification" in this package;
            // playNotificationSound builds the same URI.
            Uri sound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/notification");

            // Both downloads are blocking reads on the thread that runs onMessageReceived. Any I/O
            // error or malformed URL jumps to the catch and skips the notification entirely.
            URL url = new URL(iconURL);
            InputStream iconIn = url.openConnection().getInputStream();
            Bitmap icon = BitmapFactory.decodeStream(iconIn);
            iconIn.close();

            URL bigPicURL = new URL(bannerURL);
            InputStream in = bigPicURL.openConnection().getInputStream();
            // decodeStream returns null for data it cannot decode, and that bitmap is passed on as
            // it is.
            Bitmap bigPic = BitmapFactory.decodeStream(in);
            in.close();

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bigPic);
            bigPictureStyle.setBigContentTitle(title);
            // The summary shows the message with its HTML converted to plain text, while
            // setContentText below receives the raw message string.
            bigPictureStyle.setSummaryText(fromHtml(message).toString());

            Notification notification;
            notification = mBuilder.setTicker(title).setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setSound(sound)
                    .setStyle(bigPictureStyle)
                    .setLargeIcon(icon)
                    .setContentText(message)
                    .setContentIntent(resultPendingIntent)
                    .build();

            NotificationManager mNotificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed id 101 means each new message replaces the previous notification instead
            // of stacking beside it.
            mNotificationManager.notify(101, notification);
            playNotificationSound();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 24 (N) the overload that takes a mode is used, with legacy mode. Older releases
     * only have the one-argument form, which is why the deprecation warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    private void playNotificationSound() {
        try {
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/notification");
            // Any failure here, such as getRingtone returning null, is caught, so the notification
            // already posted is not affected.
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every notification this app has posted, not only id 101; MainActivity calls this on
     * each resume.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
