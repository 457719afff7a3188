package com.xgr.alipay.alipay;

import com.xgr.easypay.base.IPayInfo;

/**
 * Stand-in for the EasyPay Alipay order data: the signed order string from the server. The
 * stand-in AliPay pays nothing, so the string is not kept.
 */
public class AlipayInfoImpli implements IPayInfo {

    public void setOrderInfo(String orderInfo) {
    }
}
