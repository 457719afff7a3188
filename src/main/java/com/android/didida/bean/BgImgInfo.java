/*
 * Holds one background image record; isShowPrice and price are ints, the rest strings.
 */
package com.android.didida.bean;

public class BgImgInfo {

    public String id;
    public String picUrl;
    public String createTime;
    public String status;
    public String isDefault;
    public int isShowPrice;
    public int price;

}
