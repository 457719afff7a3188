package com.android.didida.event;

//订单支付成功事件
public class Event_PaySuccess {
}
