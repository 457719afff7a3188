/*
 * Shows GoodsInfo items in a RecyclerView, one row per item, each holding the item's name and an
 * icon loaded through GlideUtil with a square placeholder drawable. setData swaps in a new list
 * and redraws all rows, and getItemCount reports zero while the list is null. Tapping a row passes
 * its GoodsInfo to the CommCallBack from the constructor, if one was given.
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
import com.android.didida.bean.GoodsInfo;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.GlideUtil;

import java.util.List;

public class HomeMine_AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    CommCallBack callBack;
    List<GoodsInfo> list;

    public HomeMine_AppListAdapter(Context context, CommCallBack callBack) {
        super();
        mContext = context;
        this.callBack = callBack;
    }

    public void setData(List<GoodsInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The same row layout serves every position, so viewType is not consulted here.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_homemine_applist, null, false);
        holder = new ContentViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder holder_title = (ContentViewHolder) holder;
        // Declared final so the click listener below can capture this row's item.
        final GoodsInfo info = list.get(position);
        holder_title.tv_text.setText(info.name);
        GlideUtil.displayImage(mContext, info.icon, holder_title.iv_img, R.drawable.ico_default_img_fang);
        // The listener is reset on each bind so that a reused row reports the item it now shows,
        // not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onResult(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text;
        ImageView iv_img;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }

}
