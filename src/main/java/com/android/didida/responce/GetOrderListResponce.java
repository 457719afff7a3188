/*
 * Reply holder carrying a flat, unpaged list of OrderInfo in data.
 */
package com.android.didida.responce;

import com.android.didida.bean.OrderInfo;

import java.util.List;

public class GetOrderListResponce extends BaseResponce {

    public List<OrderInfo> data;
}
