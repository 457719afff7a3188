/*
 * Draws a progress bar for a TaskInfo that shows how much of the span from createTime to
 * targetTime has passed, refreshed every second. A Timer thread posts each tick to a handler, so
 * getTime runs on the thread that created the view. setData fills the times, and until then
 * getTime returns early. The bar's drawable is chosen from tags, or a grey one once the span is
 * over.
 */
package com.android.didida.ui.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.didida.R;
import com.android.didida.bean.TaskInfo;
import com.android.didida.util.DateUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HomeList_Progress_View extends RelativeLayout
{
    ProgressBar progressbar;

    Context context;

    Timer timer;
    TimerTask timerTask;

    Handler handler = new Handler();

    /**
     * Whole seconds since the epoch, with allTime the span length; both times stay 0 until
     * setDate, which getTime checks.
     */
    long beginTime,endTime, allTime ;
    String format = "%02d";

    TaskInfo info ;

    public HomeList_Progress_View(Context context)
    {
        super(context);
        this.context = context;

        initView(null);
    }

    public HomeList_Progress_View(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initView(attrs);
    }

    public HomeList_Progress_View(Context context, AttributeSet attrs,
                                  int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(attrs);
    }

    private void initView(AttributeSet attrs)
    {
        View.inflate(context, R.layout.view_homelist_progress, this);

        progressbar = findViewById(R.id.progressbar);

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

        // The first tick runs at once and stops at the zero-time check in getTime until setData.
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
        // Cancels the initView timer before replacing it so only one thread ticks; the new task
        // delegates to timerTask.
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

        setDate(info.createTime,info.targetTime);
    }

    private void setDate(String beginTime,String endTime)
    {
        // If either date is empty the old times stay and nothing is redrawn.
        if(TextUtils.isEmpty(endTime) || TextUtils.isEmpty(beginTime))
            return;

        this.beginTime= DateUtil.strToDateLong(beginTime)/1000;
        this.endTime= DateUtil.strToDateLong(endTime)/1000;


        allTime = this.endTime - this.beginTime ;


        getTime();
    }

    public void getTime()
    {
        if(endTime<=0 || beginTime<=0)
            return;

        try
        {

            // Example: beginTime 1,000, endTime 1,600 and now 1,150 give had 0.25 and progress 250
            // of 1000; at 1,600 or later had reaches 1.0 and the grey tag is used.
            long x = System.currentTimeMillis()/1000;

            float had = (x- beginTime) * 1.0f / allTime * 1.0f;  //*** 这里先 * 一个浮点型的数字1.0f 最后是个小数 ，然后下面乘1000之后为一个float，一定要有一个浮点数 ，要不然一直是0
            // The max of 1000 is set on every tick, giving the bar steps of a tenth of a percent.
            progressbar.setMax(1000);
            progressbar.setProgress((int) (had*1000 ));

            if(had>=1.0f)
                setTagBg(true);

            else
                setTagBg(false);

        }catch (Exception e)
        {

            e.printStackTrace();

        }
    }

    /**
     * 是否显示为已过期
     */
    private void setTagBg(boolean isAllTime)
    {
        int res_id;

        // tags "0" through "5" pick progressbar_tag1 through progressbar_tag6; any other value,
        // null included, gives progressbar_tag1.
        if(isAllTime)
            res_id =    R.drawable.progressbar_tag_grey;

        else if("0".equals(info.tags))
            res_id =    R.drawable.progressbar_tag1 ;

        else if("1".equals(info.tags))
            res_id =    R.drawable.progressbar_tag2 ;


        else if("2".equals(info.tags))
            res_id =   R.drawable.progressbar_tag3 ;


        else if("3".equals(info.tags))
            res_id =    R.drawable.progressbar_tag4 ;


        else if("4".equals(info.tags))
            res_id =   R.drawable.progressbar_tag5 ;


        else if("5".equals(info.tags))
            res_id =   R.drawable.progressbar_tag6 ;

        else
            res_id = R.drawable.progressbar_tag1 ;


        // setProgressDrawableTiled exists only from API 21, so on older releases the layout's
        // drawable stays whatever the tag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressbar.setProgressDrawableTiled(ContextCompat.getDrawable(context,res_id));

        }
    }

}
