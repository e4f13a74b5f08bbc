package com.branedex;

/**
 * Values shared by the exit-page library and the app.
 */
public class Utils {
    // Firebase registration id, kept by MainActivity
    public static String GCM_ID;
    // which "more" link opened MoreAppActivity
    public static int pos;
}
