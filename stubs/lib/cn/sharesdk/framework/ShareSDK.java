package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the ShareSDK social sharing service: hands out a Platform by name. initSDK gives it
 * the Context whose external Pictures dir receives the shared pictures.
 */
public class ShareSDK {

    static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
