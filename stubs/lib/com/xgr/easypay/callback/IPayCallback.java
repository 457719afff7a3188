package com.xgr.easypay.callback;

/**
 * Stand-in for the EasyPay billing facade: the outcome of one payment.
 */
public interface IPayCallback {

    void success();

    void failed(int errorCode, String message);

    void cancel();
}
