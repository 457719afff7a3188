package com.android.didida.tool;

/**
 * App logger with a fixed tag.
 */
public class Log {

    private static final String TAG = "didida";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }
}
