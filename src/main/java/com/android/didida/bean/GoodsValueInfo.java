/*
 * Serializable holder for one face-value option, with its old and current prices as doubles.
 */
package com.android.didida.bean;

import java.io.Serializable;

public class GoodsValueInfo implements Serializable {

    public int id;
    public double faceValue;
    public double oldPrice;
    public String unit;
    public double currentPrice;

}
