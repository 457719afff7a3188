/*
 * Plain data holder carrying one public int field, index.
 */
package com.android.didida.event;

//主页的tab确认事件
public class Event_Home_Main_Tab_Check {
	public int index;
}
