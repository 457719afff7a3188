package com.android.didida.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.android.didida.tool.CommToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a picture to WeChat (a chat or Moments) through ShareSDK and toasts the outcome.
 */
public class PlatformUtil {

    public static void shareWechatFriend(Context context, Bitmap bitmap) {
        shareImage(context, Wechat.NAME, bitmap);
    }

    public static void shareWechatMoment(Context context, Bitmap bitmap) {
        shareImage(context, WechatMoments.NAME, bitmap);
    }

    private static void shareImage(Context context, String platformName, Bitmap bitmap) {
        final Context appContext = context.getApplicationContext();
        ShareSDK.initSDK(appContext);
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                toast(appContext, "分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                toast(appContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast(appContext, "已取消分享");
            }
        });
        platform.share(sp);
    }

    /**
     * The share service may report from another thread; toasts are shown on the main thread.
     */
    private static void toast(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CommToast.showToast(context, text);
            }
        });
    }
}
