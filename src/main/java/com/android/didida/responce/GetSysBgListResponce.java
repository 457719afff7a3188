package com.android.didida.responce;

import com.android.didida.bean.BgImgInfo;

import java.util.List;

/**
 * One page of system backgrounds: data.content.
 */
public class GetSysBgListResponce extends BaseResponce {

    public BgPage data;

    public static class BgPage {
        public List<BgImgInfo> content;
    }
}
