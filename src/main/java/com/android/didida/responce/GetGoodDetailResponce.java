package com.android.didida.responce;

import com.android.didida.bean.GoodsInfo;

/**
 * One product with its face values (data.faceValueList).
 */
public class GetGoodDetailResponce extends BaseResponce {

    public GoodsInfo data;
}
