/*
 * Shows a day count and an hh:mm:ss clock for a TaskInfo: the time left until its targetTime, or
 * for type 1 the time since it. A Timer thread fires each second and posts to a handler, so
 * getTime runs on the thread that created the view. There it updates the texts and a tag image
 * chosen from tags. setData must supply the task before ticks can show anything; window attach
 * restarts the timer and detach stops it.
 */
package com.android.didida.ui.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.didida.R;
import com.android.didida.bean.TaskInfo;
import com.android.didida.util.DateUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HomeList_DaoJiShi_View extends RelativeLayout
{
    ImageView iv_img;
    TextView tv_day, tv_time;

    Context context;

    Timer timer;
    TimerTask timerTask;

    Handler handler = new Handler();

    long tagetTime;
    String format = "%02d";

    TaskInfo info;

    public HomeList_DaoJiShi_View(Context context)
    {
        super(context);
        this.context = context;

        initView(null);
    }

    public HomeList_DaoJiShi_View(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initView(attrs);
    }

    public HomeList_DaoJiShi_View(Context context, AttributeSet attrs,
                                  int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(attrs);
    }

    private void initView(AttributeSet attrs)
    {
        View.inflate(context, R.layout.view_homelist_dajishi, this);

        iv_img = findViewById(R.id.iv_img);
        tv_day = findViewById(R.id.tv_day);
        tv_time = findViewById(R.id.tv_time);

        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getTime();
                    }
                });
            }

        };

        // The first tick comes at once; until setData sets info, each tick throws on the null info
        // and is dropped by the catch in getTime.
        timer.schedule(timerTask, 0, 1000); // 每秒钟执行1次

    }

    /**
     * A view taken off the screen ends its timer thread; put back, it ticks again on a new one.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Cancels the timer started in initView before replacing it, so an attach right after
        // construction leaves one ticking thread; the new task delegates to timerTask, whose run
        // only posts getTime.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerTask.run();
            }
        }, 0, 1000);
    }

    public void setData(TaskInfo info)
    {
        this.info = info ;

        setDate(info.targetTime);
    }

    public void setDate(String date)
    {

        // Null or empty dates are ignored and the previous target stays.
        if(TextUtils.isEmpty(date))
            return;

        // The result is compared with System.currentTimeMillis below, so it is used as epoch
        // milliseconds.
        tagetTime = DateUtil.strToDateLong(date);

        getTime();
    }

    public void getTime()
    {
        // Type 1 counts up from the target and any other type counts down to it; a negative
        // difference, meaning a future target for type 1 or a passed one otherwise, is shown as
        // zero.
        try
        {
            //时间差(毫秒)
            long different = info.type == 1
                    ?System.currentTimeMillis() - tagetTime
                    : tagetTime  - System.currentTimeMillis();

            if(different<0)
                different =0;

            // Example: 90,061,000 ms gives dayCount 1, then hourCount 1 after removing 86,400,000,
            // then minuteCount 1 from the 61,000 left, so the view shows "1" and "01:01:01".
            long daySeconds = 1000 * 60 * 60 * 24;

            long dayCount = different / daySeconds; //取整

            long temp = different - (daySeconds * dayCount); //去掉天数后剩余的时间(毫秒)

            //剩余时间(小时)
            long hourSeconds = 1000 * 60 * 60;
            long hourCount = temp / hourSeconds; //取整

            temp = temp - (hourSeconds * hourCount); //去掉 天数和小时 后剩余的时间(毫秒)

            //剩余时间(分钟)
            long minuteSeconds = 1000 * 60;
            // secondCount below works from whole seconds of the full difference instead of temp:
            // 90061 - 86400 - 3600 - 60 = 1.
            long minuteCount = temp / minuteSeconds; //取整

            //剩余时间(秒)
            long secondCount =  (different / 1000) - (dayCount * 60 * 60 * 24) - (hourCount*60*60) - minuteCount*60;

            tv_day.setText(dayCount + "");

            tv_time.setText(String.format(format, hourCount) + ":" + String.format(format, minuteCount)
                    + ":" + String.format(format, secondCount));

            // Day counts above 999 use 12sp text to fit; others keep the layout's 20sp.
            if(dayCount>999)
                tv_day.setTextSize(12);
            else
                tv_day.setTextSize(20);

            //剩余时间为0,并且type为0
            if(different == 0 && info.type ==0)
                setTagBg(true);

            else
                setTagBg(false);

        }catch (Exception e){

        }
    }

    /**
     * 是否显示为已过期
     */
    private void setTagBg(boolean isAllTime)
    {
        // tags "0" through "5" pick tagbg1 through tagbg6; any other value, null included, falls
        // back to tagbg1, and the expired case uses tagbg0.
        int res_id;

        if(isAllTime)
            res_id =  R.drawable.ico_homelist_tagbg0 ;

        else if("0".equals(info.tags))
            res_id = R.drawable.ico_homelist_tagbg1 ;

        else if("1".equals(info.tags))
            res_id = R.drawable.ico_homelist_tagbg2 ;


        else if("2".equals(info.tags))
            res_id = R.drawable.ico_homelist_tagbg3 ;


        else if("3".equals(info.tags))
            res_id = R.drawable.ico_homelist_tagbg4;


        else if("4".equals(info.tags))
            res_id = R.drawable.ico_homelist_tagbg5 ;


        else if("5".equals(info.tags))
            res_id = R.drawable.ico_homelist_tagbg6 ;

        else
            res_id =    R.drawable.ico_homelist_tagbg1 ;

        iv_img.setImageResource(res_id);
    }
    
}
