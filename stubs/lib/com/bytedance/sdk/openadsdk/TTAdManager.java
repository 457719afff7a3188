package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the splash-ad SDK's ad manager: creates the ad loader for a screen.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
