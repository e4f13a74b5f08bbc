/*
 * Puts interstitial ads in front of navigation to a target activity. showInterstitialAds_conter
 * counts online calls in the static adload_counter and, on every ExitActivity.ad_counter-th one,
 * hands off to showInterstitialAds; otherwise it starts the target directly. showInterstitialAds
 * shows a full-screen loading dialog and requests an AdMob interstitial. An AdMob load failure or
 * an empty unit id falls through to showFacebookInterstitialAds, which repeats the pattern with
 * the Facebook SDK. The target activity is started when an ad is closed, when the Facebook load
 * errors, or when the device is offline or an exception occurs.
 */
package com.branedex.adsFragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.branedex.mylibrary.ExitActivity;
import com.branedex.mylibrary.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class exitpage_Utils {
    public static int lock = 0;
    public static String lock_value;
    /**
     * Holds the Facebook interstitial made by the latest showFacebookInterstitialAds call; that
     * call's listener reaches the ad through this static field, not through a local.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Frame animation on the loading dialog's image, started in showInterstitialAds before the
     * dialog is shown.
     */
    private static AnimationDrawable rocketAnimation;


    /**
     * Returns true only if mobile or Wi-Fi is connected. A missing network entry counts as not
     * connected; any exception yields false.
     */
    public static boolean checkInternet(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Queries by legacy network type, so only mobile and Wi-Fi count; a device connected
            // only over Ethernet, for example, returns false.
            NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED
                    || wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static, so the count carries across activities for the life of the process;
     * showInterstitialAds_conter resets it to 0 each time it reaches ExitActivity.ad_counter.
     */
    public static int adload_counter = 0;
    public static int pos = 0;

    /**
     * Starts mainClass, showing an interstitial first on every ExitActivity.ad_counter-th online
     * call. With ad_counter 3, calls one and two raise the counter to 1 and 2 and start mainClass
     * at once; call three makes it 3, resets it to 0 and delegates to showInterstitialAds. Offline
     * calls leave the counter as it is.
     */
    @SuppressLint("WrongConstant")
    public static void showInterstitialAds_conter(Activity activity, final Class mainClass) {

        try {
            if (exitpage_Utils.checkInternet(activity)) {
                    adload_counter = adload_counter + 1;
                    // With ad_counter at 0 or below this never matches, because the counter starts
                    // at 0 and is incremented before the test.
                    if (adload_counter == ExitActivity.ad_counter) {
                        adload_counter = 0;
                        exitpage_Utils.showInterstitialAds(activity, true, mainClass);
                    } else {
                        Intent intent = new Intent(activity, mainClass);
                        // SINGLE_TOP together with CLEAR_TOP brings an existing mainClass instance
                        // in the task forward and finishes the activities above it, instead of
                        // stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
            } else {
                Intent intent = new Intent(activity, mainClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception on the counter path still sends the user on to mainClass.
            e.printStackTrace();
            Intent intent = new Intent(activity, mainClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);

        }
    }

    /**
     * Shows a loading dialog, loads an AdMob interstitial and starts mainClass once the user
     * closes it; a failed AdMob load hands off to the Facebook interstitial. The loaded ad is
     * shown only when canLoadInterstitial is true.
     */
    @SuppressLint("ResourceType")
    public static void showInterstitialAds(final Activity activity, final boolean canLoadInterstitial, final Class mainClass) {

        try {
            if (exitpage_Utils.checkInternet(activity)) {

                // A non-cancelable full-screen dialog blocks input while the ad loads; the
                // listener callbacks below dismiss it.
                final Dialog progressDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.custom_progress_dialog);
                final ImageView imageView = progressDialog.findViewById(R.id.loaded);
                imageView.setBackgroundResource(R.drawable.animation_list_emptying);
                // getBackground returns the drawable set on the line before, so this cast needs
                // that resource to be an animation list.
                rocketAnimation = (AnimationDrawable) imageView.getBackground();
                rocketAnimation.start();

                progressDialog.setCancelable(false);
                if (progressDialog.getWindow() != null) {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                progressDialog.show();
                try {


                    AdRequest adRequest = new AdRequest.Builder().build();
                    // This local AdMob ad shadows the static Facebook field of the same name; the
                    // listener reaches it through this final local.
                    final com.google.android.gms.ads.InterstitialAd interstitialAd;
                    interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);

                    interstitialAd.setAdListener(new AdListener() {
                        // Of the AdMob callbacks, only closing the ad starts mainClass.
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Intent intent = new Intent(activity, mainClass);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        }

                        // Opening the ad, leaving the app and a shown load each dismiss the
                        // dialog; the isShowing checks make a repeated dismissal a no-op.
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            // isLoaded is checked again before show, and the caller's flag decides
                            // whether the ad appears at all.
                            if (interstitialAd.isLoaded() && canLoadInterstitial) {
                                interstitialAd.show();
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);

                            Log.w("full", "Admob - onAdFailedToLoad()");
                            // The Facebook fallback opens its own loading dialog and handles
                            // navigation, so this one is only closed.
                            exitpage_Utils.showFacebookInterstitialAds(activity, true, mainClass);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });

                    // The unit id is read from ExitActivity on each call, so a value set there
                    // later applies to the next call.
                    interstitialAd.setAdUnitId(ExitActivity.admob_intrestial);
                    Log.w("msg", "onLoad Id is :- " + ExitActivity.admob_intrestial);
                    // An empty unit id skips the request and goes on as a failed AdMob load.
                    if (!interstitialAd.getAdUnitId().equals("")) {
                        interstitialAd.loadAd(adRequest);
                    } else {
                        progressDialog.dismiss();
                        exitpage_Utils.showFacebookInterstitialAds(activity, true, mainClass);
                    }




                } catch (Exception e) {
                    // A failure while building or loading the request closes the dialog and moves
                    // on to mainClass without an ad.
                    e.printStackTrace();
                    progressDialog.dismiss();

                    Intent intent = new Intent(activity, mainClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);

                }
            } else {

                Intent intent = new Intent(activity, mainClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Catches failures in the dialog setup above, such as a null view from findViewById,
            // and navigates without an ad.
            e.printStackTrace();
            Log.w("sbgsbgsbg", "problem");
            Intent intent = new Intent(activity, mainClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);

        }
    }

    /**
     * Facebook version of showInterstitialAds: shows a plain loading dialog without the animation,
     * loads the interstitial for ExitActivity.facebook_interstitial, and starts mainClass when the
     * ad is dismissed or fails to load.
     */
    @SuppressLint("ResourceType")
    public static void showFacebookInterstitialAds(final Context activity, final boolean canLoadInterstitial, final Class mainClass) {
        try {
            if (exitpage_Utils.checkInternet(activity)) {
                // A Dialog needs a context that can host windows; the AdMob fallback in this file
                // passes its Activity.
                final Dialog progressDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.custom_progress_dialog);

                progressDialog.setCancelable(false);
                if (progressDialog.getWindow() != null) {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                progressDialog.show();
                try {
                    // Replaces the shared static ad, so the onAdLoaded check below works on this
                    // newest instance.
                    interstitialAd = new InterstitialAd(activity, ExitActivity.facebook_interstitial);
                    // Set listeners for the Interstitial Ad
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.e("facebook", "Interstitial ad displayed.");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                            Log.e("facebook", "Interstitial ad dismissed.");
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Intent intent = new Intent(activity, mainClass);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            Log.e("facebook", "Interstitial ad failed to load: " + adError.getErrorMessage());
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Intent intent = new Intent(activity, mainClass);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                            Log.d("facebook", "Interstitial ad is loaded and ready to be displayed!");
                            if (interstitialAd.isAdLoaded() && canLoadInterstitial) {
                                interstitialAd.show();
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                            Log.d("facebook", "Interstitial ad clicked!");
                        }

                        // Logging an impression also dismisses the dialog; after
                        // onInterstitialDisplayed the isShowing guard makes this a no-op.
                        @Override
                        public void onLoggingImpression(Ad ad) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Ad impression logged callback
                            Log.d("facebook", "Interstitial ad impression logged!");
                        }
                    });

                    // Loading starts only after the listener is set, so onAdLoaded and onError are
                    // delivered to it.
                    interstitialAd.loadAd();

                } catch (Exception e) {
                    progressDialog.dismiss();
                    Intent intent = new Intent(activity, mainClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity, mainClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Intent intent = new Intent(activity, mainClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }


    // initialize mobile ads app id
    public static void app_id(Context context) {

        // Offline the SDK is not initialized, and it stays that way until app_id is called again
        // while online.
        if (checkInternet(context)) {
            MobileAds.initialize(context, ExitActivity.admob_app_id);
        }
    }

    /**
     * Shows layout dialog_id as a non-cancelable dialog that closes when the ImageView cencel_id
     * is tapped; the back key does not close it. Offline it shows a short toast instead.
     */
    public static void showDialog(Activity activity, int dialog_id, int txt_msg_str, int cencel_id, int okBtn) {

        if (checkInternet(activity)) {
            final Dialog dialog = new Dialog(activity);
            // Must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(dialog_id);
            Window window = dialog.getWindow();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            // Full screen width; the height follows the content of the layout.
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            // cencel_id must name an ImageView inside dialog_id's layout, or the
            // setOnClickListener call below throws.
            ImageView dialogButton = dialog.findViewById(cencel_id);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            exitpage_Utils.toast(activity, "Internet Check...");
        }
    }
}
