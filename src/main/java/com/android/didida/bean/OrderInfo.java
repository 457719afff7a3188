/*
 * Serializable data holder for one order: customer, platform number, the sale, order and face
 * amounts as doubles, and the order number, creation time and status as strings.
 */
package com.android.didida.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    public String id;
    public String customerId;
    public String customerName;
    public String platformNo;
    public double saleAmount;
    public double orderAmount;
    public double faceValue;
    public String unit;
    public String icon;
    public String name;
    public String orderNo;
    public String createTime;
    public String orderStatus;
    public String orderDescribe;
}
