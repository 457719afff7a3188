/*
 * Feeds BannerInfo items to a banner view through BannerImageAdapter. The base class creates the
 * image holders, and onBindView loads each picUrl into them through GlideUtil and installs a tap
 * listener that hands that BannerInfo to callBack.
 */
package com.android.didida.adapter;

import android.view.View;

import com.android.didida.bean.BannerInfo;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.GlideUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages showing BannerInfo.picUrl. A tap passes the BannerInfo to callBack.
 */
public class MyBannerImageAdapter extends BannerImageAdapter<BannerInfo> {
    CommCallBack callBack;

    public MyBannerImageAdapter(List<BannerInfo> list, CommCallBack callBack) {
        super(list);
        this.callBack = callBack;
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerInfo info, int position, int size) {
        GlideUtil.displayImage(holder.itemView.getContext(), info.picUrl, holder.imageView, -1);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the BannerInfo bound to this holder at this bind; the next bind replaces
                // the listener with one for its own item.
                callBack.onResult(info);
            }
        });
    }
}
