/*
 * Reads and writes boolean and String values in one private SharedPreferences file, opened on
 * every call through the application context. Writes use apply, so they return before the value
 * reaches disk.
 */
package com.android.didida.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one SharedPreferences file. Keys are in constant.SPConstants.
 */
public class SPUtil {

    private static final String FILE_NAME = "didida";

    /**
     * Going through the application context means any Context passed in, even a short-lived
     * Activity, reaches the same file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolValue(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putValue(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
