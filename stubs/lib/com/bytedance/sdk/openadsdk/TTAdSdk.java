package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the splash-ad SDK's entry point. There is no ad service: the manager hands out ad
 * loaders that never have an ad.
 */
public class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
