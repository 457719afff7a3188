package com.android.didida.responce;

import com.android.didida.bean.OrderInfo;

/**
 * Reply of goods_addorder: the new unpaid order in data.product.
 */
public class CreateOrderResponce extends BaseResponce {

    public OrderData data;

    public static class OrderData {
        public OrderInfo product;
    }
}
