package com.android.didida.responce;

import com.android.didida.bean.BgImgInfo;

/**
 * A background picture (data.picUrl); data is null when none is set.
 */
public class GetImgBgResponce extends BaseResponce {

    public BgImgInfo data;
}
