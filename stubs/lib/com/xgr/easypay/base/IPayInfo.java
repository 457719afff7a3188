package com.xgr.easypay.base;

/**
 * Stand-in for the EasyPay billing facade: the order data of one payment way.
 */
public interface IPayInfo {
}
