/*
 * A bottom-sheet dialog with three wheels for year, month and day that returns the chosen date as
 * an int array. Callers set the starting date and range type with setCurrentTime before the dialog
 * is shown, because onCreate runs initView, which reads those fields once to build the wheels.
 * While the user scrolls, onChanged rebuilds the day wheel for the new month length and keeps
 * curYear, curMonth and curDate in step with the wheels. OK hands those three values to the
 * callback and starts the animated dismiss.
 */
package com.android.didida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.ui.view.citypiker.adapter.NumericWheelAdapter;
import com.android.didida.ui.view.citypiker.widget.OnWheelChangedListener;
import com.android.didida.ui.view.citypiker.widget.WheelView;
import com.android.didida.util.AnimUtil;
import com.android.didida.util.StatusBarUtil_Dialog;

import java.util.Calendar;

public class DateSelectDialog extends Dialog implements OnWheelChangedListener, View.OnClickListener {

    WheelView wv_year, wv_month, wv_day;
    public static final int VISIBLE_ITEMS = 5;
    /**
     * MIN_YEAR and Max_YEAR are static, so all instances share them and each initView overwrites
     * both. A year's wheel index is its offset from MIN_YEAR.
     */
    public static int MIN_YEAR;
    public static int Max_YEAR;
    LinearLayout ll_content;
    View view_bg;
    TextView tv_cancel, tv_ok;
    CommCallBack callback;

    /**
     * Month and day are 1-based here. A zero in any of the three counts as unset, and initView
     * replaces all three with today.
     */
    int curYear = 0, curMonth = 0, curDate = 0;
    int type = 0;

    Calendar myCalendar;
    Context context;

    public DateSelectDialog(Context context, CommCallBack callBack) {
        super(context, R.style.myDialog);
        this.context = context;
        this.callback = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dateselect_wheel);
        initView();
        AnimUtil.fadeIn(view_bg);
        AnimUtil.enterFromBottom(ll_content);
        StatusBarUtil_Dialog.setImmersiveStatusBar(this, false);
    }

    /**
     * 设置当前年月日
     *
     * @param year
     * @param month
     * @param date
     * @param type  范围类型  1:今年及之前3年  其他:今年及之后3年
     */
    public void setCurrentTime(int year, int month, int date, int type) {
        this.curYear = year;
        this.curMonth = month;
        this.curDate = date;
        this.type = type;
    }


    /**
     * Unlike the four-argument overload, this one leaves type untouched. Arrays shorter than three
     * are ignored and the previous values are kept.
     */
    public void setCurrentTime(int[] ints) {
        if (ints.length >= 3) {
            this.curYear = ints[0];
            this.curMonth = ints[1];
            this.curDate = ints[2];
        }
    }

    private void initView() {
        Log.i("test" , "curYear:" + curYear + "curMonth:" +curMonth + "curDate:" + curDate);
        myCalendar = Calendar.getInstance();

        // Example: in 2025, type 1 gives a wheel from 2022 to 2025, and any other type gives 2025
        // to 2028.
        if (type == 1){
            MIN_YEAR = myCalendar.get(Calendar.YEAR) - 3;
        }else {
            MIN_YEAR = myCalendar.get(Calendar.YEAR);
        }
        Max_YEAR = MIN_YEAR + 3;
        if (curYear == 0 || curMonth == 0 || curDate == 0){
            curYear = myCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to match the 1-based months used
            // throughout.
            curMonth = myCalendar.get(Calendar.MONTH) + 1;
            curDate = myCalendar.get(Calendar.DATE);
        }

        wv_year = findViewById(R.id.year);
        initYear(curYear);
        wv_month = findViewById(R.id.month);
        initMonth();
        wv_day = findViewById(R.id.day);
        initDay(curYear, curMonth);

        // Wheels are indexed from zero. With MIN_YEAR 2022, the date 15 March 2024 selects year
        // item 2, month item 2 and day item 14.
        wv_year.setCurrentItem(curYear - MIN_YEAR);
        wv_month.setCurrentItem(curMonth - 1);
        wv_day.setCurrentItem(curDate - 1);

        wv_year.setCyclic(false);//年对应的控件不可循环滚动
        wv_month.setCyclic(false);
        wv_day.setCyclic(false);

        wv_year.setVisibleItems(VISIBLE_ITEMS);
        wv_month.setVisibleItems(VISIBLE_ITEMS);
        wv_day.setVisibleItems(VISIBLE_ITEMS);

        wv_year.addChangingListener(this);
        wv_month.addChangingListener(this);
        wv_day.addChangingListener(this);

        ll_content = findViewById(R.id.ll_content);
        view_bg = findViewById(R.id.view_bg);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        view_bg.setOnClickListener(this);
        // The panel gets a listener with no matching case in onClick, so taps on it are consumed
        // and do nothing.
        ll_content.setOnClickListener(this);

        AnimUtil.fadeIn(view_bg);
        AnimUtil.fadeIn(ll_content);
    }


    private void initYear(int curYear) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, MIN_YEAR, Max_YEAR);
        numericWheelAdapter.setLabel("年");
        numericWheelAdapter.setTextSize(16);
        wv_year.setViewAdapter(numericWheelAdapter);
    }

    private void initMonth() {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
        numericWheelAdapter.setLabel("月");
        numericWheelAdapter.setTextSize(16);
        wv_month.setViewAdapter(numericWheelAdapter);
    }

    private void initDay(int year, int month) {
        // The day wheel runs from 1 to the length of the given month, so it must be rebuilt
        // whenever the year or month changes.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 1, getDay(year, month), "%02d");
        numericWheelAdapter.setLabel("日");
        numericWheelAdapter.setTextSize(16);
        wv_day.setViewAdapter(numericWheelAdapter);
    }

    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // Any year divisible by 4 is treated as a leap year. For example, 2024 gives February 29
        // days and 2025 gives 28.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // A year change can alter February's length and a month change alters the month length, so
        // both rebuild the day adapter before the values are read back.
        if (wheelView == wv_year) {
            int n_year = wv_year.getCurrentItem() + MIN_YEAR;
            int n_month = wv_month.getCurrentItem() + 1;//月
            initDay(n_year, n_month);
        } else if (wheelView == wv_month) {
            int n_year = wv_year.getCurrentItem() + MIN_YEAR;
            int n_month = wv_month.getCurrentItem() + 1;//月
            initDay(n_year, n_month);
        }
        curYear = wv_year.getCurrentItem() + MIN_YEAR;
        curMonth = wv_month.getCurrentItem() + 1;//月
        curDate = wv_day.getCurrentItem() + 1;

        // If the new month is shorter than the selected day, the day snaps to the month's last
        // day. For example, 31 January moved to April gives maxDate 30, wheel item 29 and curDate
        // 30.
        int maxDate = getDay(curYear, curMonth);


        if (maxDate < this.curDate) {
            wv_day.setCurrentItem(maxDate - 1);
            curDate = getDay(curYear, curMonth);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_bg:
                dismissWithAnim();
                break;
            case R.id.tv_cancel:
                dismissWithAnim();
                break;
            case R.id.tv_ok:
                // The result is {year, month, day} with a 1-based month. An exception thrown by
                // the callback is printed and the dialog still closes.
                if (callback != null) {
                    try {
                        callback.onResult(new int[]{curYear, curMonth, curDate});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismissWithAnim();
                break;
        }
    }

    public void dismissWithAnim() {
        // While view_bg still has an animation attached, the call returns, so repeated taps do not
        // start a second exit. dismiss itself runs only when the background fade-out reports back.
        if (view_bg.getAnimation() != null) return;
        AnimUtil.outToBottom(ll_content, null);
        AnimUtil.fadeOut(view_bg, new CommCallBack() {
            @Override
            public void onResult(Object object) {
                dismiss();
            }
        });
    }

}
