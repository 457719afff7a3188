/*
 * Serializable data holder for one goods item, which carries its own list of face-value options as
 * GoodsValueInfo entries.
 */
package com.android.didida.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable {

    public int id;
    public String name;
    public String subTitle;
    public String desc;
    public int state;
    public String icon;
    public List<GoodsValueInfo> faceValueList;


}
