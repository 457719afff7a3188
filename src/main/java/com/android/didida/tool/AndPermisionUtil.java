/*
 * Wraps the AndPermission runtime builder so callers pass one two-method callback instead of two
 * Action objects. The request is built by chaining with, runtime, permission, onGranted and
 * onDenied, and is only sent when start runs.
 */
package com.android.didida.tool;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Runtime permission request through AndPermission, e.g. Permission.Group.STORAGE.
 */
public class AndPermisionUtil {

    public interface PermisionCallBack {
        void onGranted();

        void onDenied();
    }

    /**
     * groups is a varargs of permission groups. callBack must not be null, because both actions
     * call it without a check.
     */
    public static void requstPermision(Activity activity, final PermisionCallBack callBack, String[]... groups) {
        AndPermission.with(activity)
                .runtime()
                .permission(groups)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The list of permissions is dropped, so callers only learn the outcome.
                        callBack.onGranted();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        callBack.onDenied();
                    }
                })
                .start();
    }
}
