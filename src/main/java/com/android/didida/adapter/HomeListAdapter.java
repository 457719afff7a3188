/*
 * Shows TaskInfo items in a RecyclerView with two kinds of row. An item whose isTop equals 1 gets
 * a layout holding a single top view. Every other item gets a layout with a title, a date line, a
 * countdown view and a progress view. The list comes in through setData, and until then
 * getItemCount reports zero, so no position is ever looked up. getItemViewType picks the kind,
 * onCreateViewHolder builds the matching holder, onBindViewHolder fills it, and a tap on any row
 * hands that row's TaskInfo to the CommCallBack given at construction.
 */
package com.android.didida.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.didida.R;
import com.android.didida.bean.TaskInfo;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.ui.view.HomeList_DaoJiShi_View;
import com.android.didida.ui.view.HomeList_Progress_View;
import com.android.didida.ui.view.HomeList_Top_View;
import com.android.didida.util.DateUtil;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;

    /**
     * This is public and holds the caller's list by reference, so changes made to it elsewhere
     * appear only after a notify call such as the one in setData.
     */
    public List<TaskInfo> list;

    /**
     * These are the view type codes returned by getItemViewType and compared in onCreateViewHolder
     * and onBindViewHolder, so the two values must stay distinct.
     */
    final int Type_Default = 0;
    final int Type_Top = 1;

    CommCallBack callBack;

    public HomeListAdapter(Context context, CommCallBack callBack) {
        super();
        mContext = context;
        this.callBack = callBack;
    }

    /**
     * Replaces the whole list and rebinds every row; passing null empties the view, because
     * getItemCount treats a null list as zero items.
     */
    public void setData(List<TaskInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == Type_Top) {
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_homelist_topview, null, false);
            holder = new ContentViewHolder_Top(layout);
        } else {
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_homelist, null, false);
            holder = new ContentViewHolder(layout);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an isTop of exactly 1 selects the top layout; 0 or any other value falls through to
        // the default layout.
        if (list.get(position).isTop == 1) {
            return Type_Top;
        }
        return Type_Default;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TaskInfo info = list.get(position);
        // Calls getItemViewType again, so the cast below matches the holder that
        // onCreateViewHolder built for the same type.
        if (getItemViewType(position) == Type_Default) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.tv_title.setText(info.title);
            contentViewHolder.daojishi_view.setData(info);
            //时间
            if (info.targetTime != null) {
                String showTime = DateUtil.formatDateToMD(info.targetTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                String week = DateUtil.getWeek(info.targetTime);
                // Type 0 labels the date as the target day; every other type, 1 included, labels
                // it as the start.
                if (info.type == 0) {
                    contentViewHolder.tv_time.setText("目标日：" + showTime + "  " + week);
                } else {
                    contentViewHolder.tv_time.setText("开始：" + showTime + "  " + week);
                }
            } else {
                contentViewHolder.tv_time.setText("");
            }
            // Visibility is set in both branches because holders are reused: type 1 hides the
            // progress view, and any other type shows it and fills it with this item.
            if (info.type == 1) {
                contentViewHolder.hp_progress.setVisibility(View.GONE);
            } else {
                contentViewHolder.hp_progress.setVisibility(View.VISIBLE);
                contentViewHolder.hp_progress.setData(info);
            }
        } else if (getItemViewType(position) == Type_Top) {
            ContentViewHolder_Top holder_top = (ContentViewHolder_Top) holder;
            holder_top.topview.setDate(info);
        }

        // A new listener is set on each bind, replacing the one left from the row's previous item,
        // and it captures this position's info.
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
        TextView tv_title;
        TextView tv_time;
        HomeList_DaoJiShi_View daojishi_view;
        HomeList_Progress_View hp_progress;
        View view_space_bottom;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            daojishi_view = itemView.findViewById(R.id.daojishi_view);
            hp_progress = itemView.findViewById(R.id.hp_progress);
            view_space_bottom = itemView.findViewById(R.id.view_space_bottom);
        }
    }

    class ContentViewHolder_Top extends RecyclerView.ViewHolder {
        HomeList_Top_View topview;

        public ContentViewHolder_Top(View itemView) {
            super(itemView);
            topview = itemView.findViewById(R.id.topview);
        }
    }
}
