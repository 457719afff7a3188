package com.android.didida.event;

//退出事件
public class Event_Logout {
}
