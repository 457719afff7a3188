/*
 * Reply holder whose banner list sits one level down, inside a page object.
 */
package com.android.didida.responce;

import com.android.didida.bean.BannerInfo;

import java.util.List;

/**
 * Banners of one type: data.content.
 */
public class GetBannerReponce extends BaseResponce {

    public BannerPage data;

    public static class BannerPage {
        public List<BannerInfo> content;
    }
}
