/*
 * Plain data holder carrying one public String field, androidUrl.
 */
package com.android.didida.event;

//推送消息点击事件事件
public class Event_PushClick {
    public String androidUrl;
}
