package com.xgr.alipay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

/**
 * Stand-in for the EasyPay Alipay payment way. There is no billing service: every payment answers
 * failed (unpaid) on the main thread, posted like the answer of the real payment screen.
 */
public class AliPay implements IPayStrategy<AlipayInfoImpli> {

    /** Error code of a payment that did not go through. */
    public static final int PAY_ERROR = 4000;

    @Override
    public void pay(Activity activity, AlipayInfoImpli payInfo, final IPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.failed(PAY_ERROR, "no billing service");
            }
        });
    }
}
