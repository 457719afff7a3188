/*
 * Shows the splash screen and decides how the user gets to MainActivity. If the agreement flag is
 * stored, two handler delays (1500 ms, then 500 ms) lead to a splash ad request with a 2000 ms
 * timeout. Ad error, timeout, missing view, skip and countdown end each call goToMainActivity.
 * Without the flag, XieYi_Dialog is shown instead, and accepting it stores the flag and opens
 * MainActivity without an ad. gold_add runs on every creation, whichever branch is taken.
 */
package com.android.didida.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.didida.MainActivity;
import com.android.didida.MyApplication;
import com.android.didida.R;
import com.android.didida.constant.Constants;
import com.android.didida.constant.SPConstants;
import com.android.didida.dialog.XieYi_Dialog;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.tool.Log;
import com.android.didida.tool.SPUtil;
import com.android.didida.util.Util;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Date;

/**
 * @Description:  开屏页
 */

public class LoadingActivity extends Activity {

    /**
     * One handler carries every delayed step (the 1500 ms and 500 ms waits); onDestroy clears all
     * its pending posts so none fires after the activity is gone.
     */
    Handler handler = new Handler();
    Context mContext;

    FrameLayout mSplashContainer;
    LinearLayout ll_ad;

    /**
     * Load timeout in milliseconds, passed as the last argument of loadSplashAd; when it elapses
     * the listener's onTimeout sends the user on to MainActivity.
     */
    int AD_TIME_OUT = 2000;
    TTAdNative mTTAdNative;
    /**
     * Stays false here, so loadSplashAd takes the branch without an express view size.
     */
    boolean mIsExpress = false;  //是否请求模板广告
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_loading);
        mSplashContainer = findViewById(R.id.splash_container);
        ll_ad = findViewById(R.id.ll_ad);

        // The flag is written by the dialog callback below; until it is true no ad is requested
        // and the dialog is the way forward.
        if(SPUtil.getBoolValue(mContext,SPConstants.HasAccept,false)){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAd_Chuanshanjia();
                }
            },1500);
        }else {
            // First-launch path: the flag is stored before navigating, so the next launch takes
            // the ad branch.
            XieYi_Dialog dialog = new XieYi_Dialog(mContext);
            dialog.show();
            dialog.setIntputCallBack(new CommCallBack() {
                @Override
                public void onResult(Object data) {
                    SPUtil.putValue(mContext,SPConstants.HasAccept,true);
                    goToMainActivity();
                }
            });
        }

        gold_add();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes all callbacks and messages, cancelling both delayed ad steps if the
        // user leaves during the wait.
        handler.removeCallbacksAndMessages(null);
    }

    private void goToMainActivity() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        this.overridePendingTransition(R.anim.main_activity_in, R.anim.splash_out);
        // finish removes the splash from the back stack so Back from MainActivity does not return
        // here; several listener paths below reach this method.
        finish();
    }

    /**
     * Calls gold_add at most once per calendar day per install, keyed on the stored
     * SPConstants.OpenDate string.
     */
    private void gold_add() {
        String date = SPUtil.getStringValue(mContext,SPConstants.OpenDate,"");
        Date d = new Date();
        // Date.getYear counts from 1900 and getMonth from zero, so the key is not a readable
        // calendar date, but it changes when the local day changes, which is all the equality test
        // needs.
        String dateStr = d.getYear() + "-" + d.getMonth() + "-" + d.getDate();
        Log.i("dateStr:"+dateStr);
        // On first run the stored default is empty and cannot equal dateStr, so the call happens;
        // the new key is saved right after the request is started, without waiting for its result.
        if(!date.equals(dateStr)){
            API_HomeMainManger.gold_add(MyApplication.context, 0, 0, null);
            SPUtil.putValue(mContext,SPConstants.OpenDate,dateStr);
        }
    }

    /**
     * 请求穿山甲广告
     */
    private void getAd_Chuanshanjia() {
        // mTTAdNative must exist before loadSplashAd runs; it is created here and the load is
        // deferred another 500 ms, about two seconds after onCreate in total.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSplashAd();
            }
        },500);

    }

    /**
     * 请求穿山甲开屏广告
     */

    private void loadSplashAd() {
        // 创建开屏广告请求参数AdSlot

        AdSlot adSlot;
        if (mIsExpress) {
            //模板广告需要传入期望广告view的宽、高
            float expressViewWidth = Util.getScreenWidth(mContext);

            // Template height is the screen height less 110 dp, converted to pixels by
            // Util.dip2px.
            float expressViewHeight = Util.getScreenHeight(mContext)- Util.dip2px(mContext,110);

            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.ChuanShanJia_AD_Loading)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)//广告期望模板大小
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.ChuanShanJia_AD_Loading)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        // Error and timeout both skip the ad and open MainActivity, so a failed or slow request
        // does not leave the user on the splash.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Log.i("开屏广告加载超时");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.i("开屏广告请求成功");
                // ll_ad becomes visible as soon as the load reports, before the null check below.
                ll_ad.setVisibility(View.VISIBLE);
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is added only while the activity is not finishing; removeAllViews keeps
                // a single splash view in the container, and if nothing can be shown the user
                // moves on at once.
                if (view != null && mSplashContainer != null && !LoadingActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView添加到容器中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.i("开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.i("开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag so the downloading message is logged once, on the
                        // first progress callback, not on every update.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Log.i("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.i("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.i("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);

    }
}
