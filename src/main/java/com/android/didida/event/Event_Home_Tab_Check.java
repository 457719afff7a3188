/*
 * Plain data holder carrying two public int fields, code and index.
 */
package com.android.didida.event;

//主页的tab确认事件
public class Event_Home_Tab_Check {
    public int code;
    public int index;
}
