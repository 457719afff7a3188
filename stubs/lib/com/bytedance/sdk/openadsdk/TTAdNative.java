package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the splash-ad SDK's ad loader. It never has an ad: every splash request is answered
 * with onError on the main thread, posted like the answer of an asynchronous request. No network.
 */
public class TTAdNative {

    /** Error code of an answer without an ad. */
    public static final int ERROR_CODE_NO_AD = 20001;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** timeout is the time limit in milliseconds; the answer here comes at once. */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_CODE_NO_AD, "no ad");
            }
        });
    }
}
