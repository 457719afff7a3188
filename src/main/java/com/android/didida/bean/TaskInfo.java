/*
 * Serializable countdown-task record with a field-by-field toString and a factory for three preset
 * countdowns. getDefaultTask sets each preset's Calendar to midnight of its target day and formats
 * that into targetTime. One yyyy-MM-dd HH:mm:ss formatter serves every preset, and createTime is
 * stamped with the current time. The returned list always holds New Year's Day, the 15th repayment
 * day and October 1st in that order.
 */
package com.android.didida.bean;

import com.android.didida.tool.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskInfo implements Serializable {

    public int id;
    public int isTop;
    public int repeat;
    public String tags;
    public String targetTime;
    public String title;
    public int type;
    public int userId;
    public String createTime;

    @Override
    public String toString() {
        return "TaskInfo{" +
                "id=" + id +
                ", isTop=" + isTop +
                ", repeat=" + repeat +
                ", tags='" + tags + '\'' +
                ", targetTime='" + targetTime + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", userId=" + userId +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    /**
     *       默认
     *       1.距离当年的元旦时间倒计时
     *       2.距离支付宝还款倒计时
     *       3.距离十一国庆倒计时
     */

    static public List<TaskInfo> getDefaultTask() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<TaskInfo> list = new ArrayList<>();
        //元旦
        TaskInfo taskInfo = new TaskInfo();
        // Only this first preset is marked top; the other two use isTop 0 and tags "1".
        taskInfo.isTop = 1;
        taskInfo.type = 0;
        taskInfo.tags = "0";//标签
        taskInfo.repeat = 0;
        taskInfo.title = "距离当年的元旦时间倒计时";
        Calendar calendar = Calendar.getInstance();
        // Moving to next year before setting January 1 makes the target always next year's New
        // Year, even on January 1 itself: any moment in year Y gives Y+1-01-01 00:00:00.
        calendar.add(Calendar.YEAR,1);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        taskInfo.targetTime = sdf.format(calendar.getTime());
        taskInfo.createTime = sdf.format(new Date());
        list.add(taskInfo);
        Log.i("元旦日:" + taskInfo.targetTime);

        //支付宝还款日 15日
        taskInfo = new TaskInfo();
        taskInfo.isTop = 0;
        taskInfo.type = 0;
        taskInfo.tags = "1";
        taskInfo.repeat = 0;
        taskInfo.title = "距离支付宝还款日倒计时";
        calendar = Calendar.getInstance();
        // Year and month stay at their current values; only the day becomes the 15th.
        calendar.set(Calendar.DAY_OF_MONTH, 15);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        //当calendar设置的时间小于当前时间，直接定为下个月
        if (calendar.getTimeInMillis() < System.currentTimeMillis()){
            // Milliseconds are never cleared, so on the 15th itself midnight is already past; from
            // the 15th onward the target is the 15th of the next month.
            calendar.add(Calendar.MONTH, 1);
        }

        taskInfo.targetTime = sdf.format(calendar.getTime());
        taskInfo.createTime = sdf.format(new Date());
        list.add(taskInfo);
        Log.i("支付宝还款日:" + taskInfo.targetTime);


        //十一国庆
        taskInfo = new TaskInfo();
        taskInfo.isTop = 0;
        taskInfo.type = 0;
        taskInfo.tags = "1";
        taskInfo.repeat = 0;
        taskInfo.title = "距离十一国庆倒计时";
        calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, Calendar.OCTOBER);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        //当calendar设置的时间小于当前时间，定为下一年
        if (calendar.getTimeInMillis() < System.currentTimeMillis()){
            // Same rule from October 1 onward: any moment in November, for example, targets
            // October 1 of the following year.
            calendar.add(Calendar.YEAR, 1);
        }

        taskInfo.targetTime = sdf.format(calendar.getTime());
        taskInfo.createTime = sdf.format(new Date());
        list.add(taskInfo);
        Log.i("十一日:" + taskInfo.targetTime);

        return list;
    }
}
