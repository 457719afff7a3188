package com.xgr.alipay.alipay;

import com.xgr.easypay.base.IPayInfo;

/**
 * Stand-in for the EasyPay Alipay order data: the signed order string from the server.
 */
public class AlipayInfoImpli implements IPayInfo {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
