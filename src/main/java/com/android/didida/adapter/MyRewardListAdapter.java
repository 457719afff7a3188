/*
 * Shows reward records of type GetRewardListResponce.RewardInfo in a RecyclerView, each row
 * holding a name, a creation time and an amount. Positive amounts get a leading plus sign and one
 * text color, while zero and negative amounts get no added sign and a second color. setData
 * replaces the list and redraws it, a null list gives zero rows, and tapping a row passes its
 * record to the CommCallBack when one was supplied.
 */
package com.android.didida.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.responce.GetRewardListResponce;
import com.android.didida.util.Util;

import java.util.List;

public class MyRewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    CommCallBack callBack;
    List<GetRewardListResponce.RewardInfo> list;

    public MyRewardListAdapter(Context context, CommCallBack callBack) {
        super();
        mContext = context;
        this.callBack = callBack;
    }

    public void setData(List<GetRewardListResponce.RewardInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_myrewardlist, parent, false);
        holder = new ContentViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder holder_title = (ContentViewHolder) holder;
        final GetRewardListResponce.RewardInfo info = list.get(position);
        holder_title.tv_name.setText(info.name);
        holder_title.tv_time.setText(info.createTime);
        // The test is strictly greater than zero, so an amount of 0 takes the else branch and
        // shows no plus. For example, an amount of 5 shows "+" in front of
        // Util.numDecimalFormat(5, 2). The color is set in both branches because holders are
        // recycled and would otherwise keep the previous row's color.
        if (info.amount > 0) {
            holder_title.tv_amount.setText("+" + Util.numDecimalFormat(info.amount, 2));
            holder_title.tv_amount.setTextColor(Color.parseColor("#FF808F"));
        } else {
            holder_title.tv_amount.setText(Util.numDecimalFormat(info.amount, 2));
            holder_title.tv_amount.setTextColor(Color.parseColor("#333333"));
        }
        // The listener is replaced on each bind, so it always carries the record now shown in this
        // row rather than one bound earlier.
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
        TextView tv_amount;
        TextView tv_name;
        TextView tv_time;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

}
