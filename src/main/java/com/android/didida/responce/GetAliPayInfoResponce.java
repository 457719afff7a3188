package com.android.didida.responce;

/**
 * Reply of goods_pay: data.link is the order string for the payment SDK.
 */
public class GetAliPayInfoResponce extends BaseResponce {

    public PayData data;

    public static class PayData {
        public String link;
    }
}
