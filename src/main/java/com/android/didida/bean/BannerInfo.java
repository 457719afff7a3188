/*
 * Plain data holder for one banner entry; every field is a public string.
 */
package com.android.didida.bean;

public class BannerInfo {

    public String id;
    public String type;
    public String picUrl;
    public String pid;
    public String title;
    public String startTime;
    public String sort;
    public String status;
    public String iconUrl;
    public String jumpUrl;
}
