package com.android.didida.tool;

/**
 * App logger with a fixed tag; accepts null messages.
 */
public class Log {

    private static final String TAG = "didida";

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }
}
