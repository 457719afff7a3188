/*
 * Reply holder carrying a flat list of GoodsInfo in data.
 */
package com.android.didida.responce;

import com.android.didida.bean.GoodsInfo;

import java.util.List;

public class GetGoodListResponce extends BaseResponce {

    public List<GoodsInfo> data;
}
