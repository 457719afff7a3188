package com.android.didida.tool;

import android.app.Activity;
import android.content.Context;

import com.android.didida.dialog.LoadingDialog;

/**
 * One loading overlay (LoadingDialog) at a time. showLoading replaces a showing one; dismissLoading
 * does nothing when none shows.
 */
public class CommLoading {

    private static LoadingDialog dialog;
    private static Context owner;

    public static void showLoading(Context context) {
        dismissLoading();
        if (context == null || isGone(context)
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        owner = context;
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    public static void dismissLoading() {
        LoadingDialog d = dialog;
        Context c = owner;
        dialog = null;
        owner = null;
        // A destroyed activity has already taken its windows away.
        if (d != null && d.isShowing() && !isGone(c)) {
            d.dismiss();
        }
    }

    private static boolean isGone(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed();
        }
        return false;
    }
}
