package com.android.didida.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.didida.R;
import com.android.didida.bean.TaskInfo;
import com.android.didida.util.DateUtil;

/**
 * Card for a pinned task: title, "目标日"/"开始" date with weekday, and the day count with
 * hh:mm:ss from an embedded HomeList_DaoJiShi_View, over a background coloured by tag.
 */
public class HomeList_Top_View extends RelativeLayout
{
    Context context;

    ImageView htv_bg;
    TextView htv_title, htv_date;
    HomeList_DaoJiShi_View htv_daojishi;

    public HomeList_Top_View(Context context)
    {
        super(context);
        this.context = context;

        initView();
    }

    public HomeList_Top_View(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public HomeList_Top_View(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    private void initView()
    {
        View.inflate(context, R.layout.widget_homelist_top, this);

        htv_bg = findViewById(R.id.htv_bg);
        htv_title = findViewById(R.id.htv_title);
        htv_date = findViewById(R.id.htv_date);
        htv_daojishi = findViewById(R.id.htv_daojishi);
    }

    /**
     * Shows the task; the counter keeps ticking every second. Type 0 counts down to targetTime,
     * type 1 counts up from it.
     */
    public void setDate(TaskInfo info)
    {
        htv_title.setText(info.title);

        String showTime = DateUtil.formatDateToMD(info.targetTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String week = DateUtil.getWeek(info.targetTime);
        htv_date.setText((info.type == 0 ? "目标日：" : "开始：") + showTime + "  " + week);

        htv_bg.setImageResource(getTagBg(info.tags));

        htv_daojishi.setData(info);
    }

    /**
     * Tags "0" to "5" select img_taskdetail_bg1 to bg6; anything else falls back to bg1.
     */
    private int getTagBg(String tags)
    {
        if ("1".equals(tags))
            return R.drawable.img_taskdetail_bg2;

        else if ("2".equals(tags))
            return R.drawable.img_taskdetail_bg3;

        else if ("3".equals(tags))
            return R.drawable.img_taskdetail_bg4;

        else if ("4".equals(tags))
            return R.drawable.img_taskdetail_bg5;

        else if ("5".equals(tags))
            return R.drawable.img_taskdetail_bg6;

        return R.drawable.img_taskdetail_bg1;
    }
}
