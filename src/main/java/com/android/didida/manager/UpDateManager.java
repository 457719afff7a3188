package com.android.didida.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.didida.bean.VersionInfo;
import com.android.didida.constant.Constants;
import com.android.didida.dialog.Comm_Dialog;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetVersionResponce;
import com.android.didida.tool.CommToast;
import com.android.didida.util.Util;

/**
 * Version check: asks the server for the latest version and, when it is newer than the installed
 * one, shows an update dialog whose confirm opens the download URL in the browser.
 */
public class UpDateManager {

    /**
     * @param isManual true when the user asked (a toast then says the app is up to date)
     * @param callBack may be null; gets the server's VersionInfo, or null when the check failed
     */
    public static void getNewVersion(final Context context, final boolean isManual, final CommCallBack callBack) {
        API_HomeMainManger.update(context, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                VersionInfo info = null;
                if (responce.code == BaseResponce.Status_Success && responce instanceof GetVersionResponce) {
                    info = ((GetVersionResponce) responce).data;
                }
                if (info != null && compareVersion(info.version, Util.getVersionName(context)) > 0) {
                    showUpdateDialog(context, info);
                } else if (isManual) {
                    CommToast.showToast(context, responce.code == BaseResponce.Status_Success ? "已是最新版本" : responce.msg);
                }
                if (callBack != null) {
                    callBack.onResult(info);
                }
            }

            @Override
            public void onFailure(BaseResponce responce) {
                if (isManual) {
                    CommToast.showToast(context, Constants.NET_ERROR);
                }
                if (callBack != null) {
                    callBack.onResult(null);
                }
            }
        });
    }

    private static void showUpdateDialog(final Context context, final VersionInfo info) {
        String title = TextUtils.isEmpty(info.title) ? "发现新版本 v" + info.version : info.title;
        Comm_Dialog.showCommDialog(context, title, info.desc, "立即更新", "以后再说", new CommCallBack() {
            @Override
            public void onResult(Object object) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
            }
        }, null);
    }

    /**
     * Compares dot-separated versions part by part as numbers ("1.10.0" > "1.9"); missing or
     * non-numeric parts count as 0. Returns &gt;0 when v1 is newer, 0 when equal, &lt;0 when older.
     */
    static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? toNumber(a[i]) : 0;
            long y = i < b.length ? toNumber(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long toNumber(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
