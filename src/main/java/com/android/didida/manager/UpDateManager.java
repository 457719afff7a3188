package com.android.didida.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
     * @param callBack not used: the only caller passes null
     */
    public static void getNewVersion(final Context context, final boolean isManual, CommCallBack callBack) {
        API_HomeMainManger.update(context, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                boolean ok = responce.code == BaseResponce.Status_Success;
                VersionInfo info = ok ? ((GetVersionResponce) responce).data : null;
                if (ok && compareVersion(info.version, Util.getVersionName(context)) > 0) {
                    showUpdateDialog(context, info);
                } else if (isManual) {
                    CommToast.showToast(context, ok ? "已是最新版本" : responce.msg);
                }
            }

            @Override
            public void onFailure(BaseResponce responce) {
                if (isManual) {
                    CommToast.showToast(context, Constants.NET_ERROR);
                }
            }
        });
    }

    private static void showUpdateDialog(final Context context, final VersionInfo info) {
        Comm_Dialog.showCommDialog(context, info.title, info.desc, "立即更新", "以后再说", new CommCallBack() {
            @Override
            public void onResult(Object object) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
            }
        }, null);
    }

    /**
     * Compares dot-separated numeric versions part by part ("1.10.0" > "1.9"); a missing part
     * counts as 0. Returns &gt;0 when v1 is newer, 0 when equal, &lt;0 when older.
     */
    static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }
}
