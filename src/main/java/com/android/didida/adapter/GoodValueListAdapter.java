/*
 * Shows GoodsValueInfo items as a single-choice grid built from item_goodvaluelist, with
 * selectIndex as the shared state. setData resets selectIndex to -1, and a tap stores the holder's
 * adapter position, redraws every cell and passes the tapped item to callBack. onBindViewHolder
 * paints the cell at selectIndex as selected, and getCuurrentSelect reads the same index back
 * against the list last given to setData.
 */
package com.android.didida.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.didida.R;
import com.android.didida.bean.GoodsValueInfo;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.Util;

import java.util.List;

/**
 * Single-choice grid of face values. A tap selects the cell and passes its GoodsValueInfo to
 * callBack; getCuurrentSelect returns the selection or null.
 */
public class GoodValueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    CommCallBack callBack;
    List<GoodsValueInfo> list;
    /**
     * -1 means nothing is selected; any other value is a position in list.
     */
    int selectIndex = -1;

    public GoodValueListAdapter(Context context, CommCallBack callBack) {
        super();
        mContext = context;
        this.callBack = callBack;
    }

    /**
     * Holds the caller's list, not a copy, and clears the selection.
     */
    public void setData(List<GoodsValueInfo> list) {
        this.list = list;
        selectIndex = -1;
        notifyDataSetChanged();
    }

    public GoodsValueInfo getCuurrentSelect() {
        // Returns null while selectIndex is -1, as right after setData; otherwise returns the item
        // at that position in the current list.
        return selectIndex < 0 ? null : list.get(selectIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_goodvaluelist, parent, false);
        return new ContentViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder holder_title = (ContentViewHolder) holder;
        final GoodsValueInfo info = list.get(position);
        holder_title.tv_facevalue.setText(Util.numDecimalFormat(info.faceValue, 2) + info.unit);
        holder_title.tv_price.setText("售价￥" + Util.numDecimalFormat(info.currentPrice, 2));
        holder_title.tv_oldprice.setText("原价￥" + Util.numDecimalFormat(info.oldPrice, 2));
        // Applies strike-through to the old price and keeps anti-aliasing in the same call,
        // because setFlags replaces the paint's previous flags rather than adding to them.
        holder_title.tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The background and the text color are both set for either state, so a recycled holder
        // never keeps the selected look of another position.
        boolean selected = position == selectIndex;
        holder.itemView.setBackgroundResource(selected ? R.drawable.main_item_sel : R.drawable.main_item_nor);
        holder_title.tv_facevalue.setTextColor(Color.parseColor(selected ? "#577CFF" : "#333333"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time rather than captured at bind
                // time, so it stays current if rows move. notifyDataSetChanged then rebinds every
                // cell, which clears the old highlight and paints the new one.
                selectIndex = holder.getAdapterPosition();
                notifyDataSetChanged();
                callBack.onResult(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_facevalue;
        TextView tv_price;
        TextView tv_oldprice;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_facevalue = itemView.findViewById(R.id.tv_facevalue);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_oldprice = itemView.findViewById(R.id.tv_oldprice);
        }
    }
}
