/*
 * Binds a list of BgImgInfo, set through setData, to grid cells inflated from item_bgimglist. Each
 * bind loads picUrl through GlideUtil with a square placeholder drawable and shows or hides the
 * price label. It also installs a click listener that hands that cell's BgImgInfo to the callBack
 * given in the constructor. The list is null until setData is called, and getItemCount then
 * reports 0 cells.
 */
package com.android.didida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.didida.R;
import com.android.didida.bean.BgImgInfo;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.GlideUtil;

import java.util.List;

/**
 * Grid cell per BgImgInfo: the picture, plus "<price>金币" when isShowPrice is 1. A click passes
 * the BgImgInfo to callBack.
 */
public class BgImgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Receives the tapped BgImgInfo as its result object on every cell tap.
     */
    CommCallBack callBack;
    List<BgImgInfo> list;

    public BgImgListAdapter(Context context, CommCallBack callBack) {
        super();
        mContext = context;
        this.callBack = callBack;
    }

    /**
     * Holds the caller's list, not a copy. Null shows no cells.
     */
    public void setData(List<BgImgInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_bgimglist, parent, false);
        return new ContentViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder holder_title = (ContentViewHolder) holder;
        // Final so that the click listener below reports the item bound here; a later rebind of
        // this holder to another position installs a new listener.
        final BgImgInfo info = list.get(position);
        GlideUtil.displayImage(mContext, info.picUrl, holder_title.iv_img, R.drawable.ico_default_img_fang);
        // The label is hidden with GONE in the else branch as well as shown here, because recycled
        // holders keep the visibility of their last item. For example, isShowPrice 1 with price 30
        // shows "30金币", and any other isShowPrice value hides the label.
        if (info.isShowPrice == 1) {
            holder_title.tv_price.setVisibility(View.VISIBLE);
            holder_title.tv_price.setText(info.price + "金币");
        } else {
            holder_title.tv_price.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onResult(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_price;

        public ContentViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
