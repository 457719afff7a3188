/*
 * Shows OrderInfo items in a RecyclerView, one row per order. Each row holds the name, sale
 * amount, face value followed by its unit, customer name, order description, creation time and an
 * icon loaded through GlideUtil. setData replaces the list and redraws every row, and a null list
 * counts as zero rows. Tapping a row hands its OrderInfo to the CommCallBack given to the
 * constructor, when that callback is not null.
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
import com.android.didida.bean.OrderInfo;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.GlideUtil;
import com.android.didida.util.Util;

import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    CommCallBack callBack;
    List<OrderInfo> list;

    public MyOrderListAdapter(Context context, CommCallBack callBack) {
        super();
        mContext = context;
        this.callBack = callBack;
    }

    public void setData(List<OrderInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated against the parent with attach set to false, so the parent's layout params
        // apply to the row while RecyclerView attaches it itself.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_myorderlist, parent, false);
        holder = new ContentViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder holder_title = (ContentViewHolder) holder;
        final OrderInfo info = list.get(position);
        holder_title.tv_name.setText(info.name);
        // Both amounts go through Util.numDecimalFormat with 2 as the second argument, and the
        // unit string is appended directly after the formatted face value with no separator
        // between them.
        holder_title.tv_price.setText(Util.numDecimalFormat(info.saleAmount, 2));
        holder_title.tv_facevalue.setText(Util.numDecimalFormat(info.faceValue, 2) + info.unit);
        holder_title.tv_account.setText(info.customerName);
        holder_title.tv_state.setText(info.orderDescribe);
        // createTime is shown exactly as received, with no date formatting applied.
        holder_title.tv_time.setText(info.createTime);
        GlideUtil.displayImage(mContext, info.icon, holder_title.iv_img, R.drawable.ico_default_img_fang);

        // The listener is set on each bind so that a reused row reports the order it currently
        // shows.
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
        TextView tv_name;
        TextView tv_price;
        TextView tv_facevalue;
        TextView tv_account;
        TextView tv_state;
        TextView tv_time;
        ImageView iv_img;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_facevalue = itemView.findViewById(R.id.tv_facevalue);
            tv_account = itemView.findViewById(R.id.tv_account);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}
