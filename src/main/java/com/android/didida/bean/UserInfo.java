/*
 * Serializable user profile holder; money and score start as the strings "0.00" and "0" until
 * overwritten.
 */
package com.android.didida.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String mobile;
    public String money = "0.00";
    public String score = "0";
    public String source;
    public int payPasswordType;
    public String apkUrl;
    public String id;
}
