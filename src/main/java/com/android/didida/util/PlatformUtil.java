/*
 * Both public methods only pick a platform name and pass it to shareImage. shareImage initialises
 * ShareSDK, builds image-only share parameters from the bitmap, attaches a listener that toasts
 * the result, and calls share. Every call repeats the initialisation and installs a new listener
 * on the platform.
 */
package com.android.didida.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.didida.tool.CommToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a picture to a chat or to Moments through the share service and toasts the outcome.
 */
public class PlatformUtil {

    public static void shareWechatFriend(Context context, Bitmap bitmap) {
        shareImage(context, Wechat.NAME, bitmap);
    }

    public static void shareWechatMoment(Context context, Bitmap bitmap) {
        shareImage(context, WechatMoments.NAME, bitmap);
    }

    private static void shareImage(final Context context, String platformName, Bitmap bitmap) {
        // Initialised on every call, before getPlatform needs it.
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Image share only: the bitmap is the whole payload, with no title, text or link.
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        // The listener is installed before share so its outcome reaches this call. Each of the
        // three outcomes shows one toast with the captured context, and the result map is ignored.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                CommToast.showToast(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                CommToast.showToast(context, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                CommToast.showToast(context, "已取消分享");
            }
        });
        platform.share(sp);
    }
}
