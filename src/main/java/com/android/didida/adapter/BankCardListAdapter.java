/*
 * Renders bank-card rows in a RecyclerView from a list of plain objects. Each row is inflated from
 * item_bankcardlist, and ContentViewHolder finds its tv_name once. onBindViewHolder fills that
 * view with the text form of the item at that position, and the row count is the list size.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Bank-card rows. No card bean or card API exists yet, so the list stays empty. The caller passes
 * no callBack, so rows take no clicks.
 */
public class BankCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Created empty and never replaced, so getItemCount is safe without a null check and returns 0
     * while nothing is in it.
     */
    List<Object> list = new ArrayList<>();

    public BankCardListAdapter(Context context, CommCallBack callBack) {
        super();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_bankcardlist, parent, false);
        return new ContentViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder holder_title = (ContentViewHolder) holder;
        // String.valueOf prints any object, and a null item as "null", so binding a row never
        // throws on null content.
        holder_title.tv_name.setText(String.valueOf(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
