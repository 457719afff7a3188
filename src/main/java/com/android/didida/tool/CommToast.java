package com.android.didida.tool;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toast. The server's msg may be missing: a null text shows nothing.
 */
public class CommToast {

    public static void showToast(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
