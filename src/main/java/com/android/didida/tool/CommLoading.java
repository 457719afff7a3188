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
        owner = context;
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    public static void dismissLoading() {
        // A reply may arrive after its screen was destroyed, which has already taken its windows
        // away: dismissing then would throw.
        if (dialog != null && dialog.isShowing()
                && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}
