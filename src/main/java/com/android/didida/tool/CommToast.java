package com.android.didida.tool;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toast. A null or empty text shows nothing; a new toast replaces the one still showing.
 */
public class CommToast {

    private static Toast toast;

    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
