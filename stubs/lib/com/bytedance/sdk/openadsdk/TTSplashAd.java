package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the splash-ad SDK's loaded splash ad. The stand-in never loads one; the type exists
 * for the listener signatures.
 */
public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    /** 4 means a download ad. */
    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
