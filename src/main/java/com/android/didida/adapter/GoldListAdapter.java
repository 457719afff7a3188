/*
 * Lists gold-coin records from GetGoldListResponce.GoldInfo. setData swaps in the caller's list
 * and redraws, and onCreateViewHolder inflates item_goldlist with three text views.
 * onBindViewHolder fills in the name, the createTime and the amount formatted with a leading plus
 * sign. Rows carry no click handling, and a null list counts as zero rows.
 */
package com.android.didida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.responce.GetGoldListResponce;
import com.android.didida.util.Util;

import java.util.List;

/**
 * One row per GoldInfo: mission name, creation time and "+amount". The caller passes no callBack,
 * so rows take no clicks.
 */
public class GoldListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Null until setData is called; getItemCount guards against that, so the list shows nothing in
     * the meantime.
     */
    List<GetGoldListResponce.GoldInfo> list;

    public GoldListAdapter(Context context, CommCallBack callBack) {
        super();
        mContext = context;
    }

    /**
     * Holds the caller's list, not a copy. Null shows no rows.
     */
    public void setData(List<GetGoldListResponce.GoldInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_goldlist, parent, false);
        return new ContentViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder holder_title = (ContentViewHolder) holder;
        GetGoldListResponce.GoldInfo info = list.get(position);
        holder_title.tv_name.setText(info.name);
        holder_title.tv_time.setText(info.createTime);
        // A "+" is put before the formatted amount on every row, whatever its value; the
        // formatting itself is left to Util.numDecimalFormat with 2 as its second argument.
        holder_title.tv_amount.setText("+" + Util.numDecimalFormat(info.amount, 2));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_amount;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_amount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
