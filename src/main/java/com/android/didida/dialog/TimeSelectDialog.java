/*
 * A bottom-sheet dialog with three wheels for hour, minute and second that returns the chosen time
 * as an int array. Callers set the starting time with setCurrentTime before the dialog is shown,
 * because initView reads those fields once in onCreate. Each wheel's item index equals its value,
 * so onChanged copies the three indices straight into curHour, curMini and curSec. OK hands them
 * to the callback before starting the animated dismiss.
 */
package com.android.didida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

public class TimeSelectDialog extends Dialog implements OnWheelChangedListener, View.OnClickListener {

    WheelView wv_hour, wv_minite, wv_second;
    public static final int VISIBLE_ITEMS = 5;
    public static final int MIN_YEAR = 1900;
    LinearLayout ll_content;
    View view_bg;
    TextView tv_cancel, tv_ok;
    CommCallBack callback;

    /**
     * Unlike in the date dialog, zero is a real value here. Without a setCurrentTime call, the
     * wheels start at 00:00:00.
     */
    int curHour = 0, curMini = 0, curSec = 0;

    Calendar myCalendar;
    Context context;

    public TimeSelectDialog(Context context, CommCallBack callBack) {
        super(context, R.style.myDialog);
        this.context = context;
        this.callback = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_select_wheel);
        initView();
        AnimUtil.fadeIn(view_bg);
        AnimUtil.enterFromBottom(ll_content);
        StatusBarUtil_Dialog.setImmersiveStatusBar(this, false);
    }

    /**
     * 设置当前的时分秒
     *
     * @param hour
     * @param min
     * @param sec
     */
    public void setCurrentTime(int hour, int min, int sec) {
        this.curHour = hour;
        this.curMini = min;
        this.curSec = sec;
    }


    /**
     * Arrays shorter than three are ignored and the previous values are kept.
     */
    public void setCurrentTime(int[] ints) {
        if (ints.length >= 3) {
            this.curHour = ints[0];
            this.curMini = ints[1];
            this.curSec = ints[2];
        }
    }

    private void initView() {
        wv_hour = findViewById(R.id.wv_hour);
        wv_minite = findViewById(R.id.wv_minite);
        wv_second = findViewById(R.id.wv_second);
        myCalendar = Calendar.getInstance();

        initHour();
        initMini();
        initSec();

        // Because the adapters start at 0, each value is its own index. For example, 14:05:30
        // selects items 14, 5 and 30.
        wv_hour.setCurrentItem(curHour);
        wv_minite.setCurrentItem(curMini);
        wv_second.setCurrentItem(curSec);

        wv_hour.setCyclic(false);
        wv_minite.setCyclic(false);
        wv_second.setCyclic(false);

        wv_hour.setVisibleItems(VISIBLE_ITEMS);
        wv_minite.setVisibleItems(VISIBLE_ITEMS);
        wv_second.setVisibleItems(VISIBLE_ITEMS);

        wv_hour.addChangingListener(this);
        wv_minite.addChangingListener(this);
        wv_second.addChangingListener(this);

        ll_content = findViewById(R.id.ll_content);
        view_bg = findViewById(R.id.view_bg);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        view_bg.setOnClickListener(this);
        // The panel gets a listener with no case in onClick, so taps on it are consumed and
        // ignored. Only cancel, OK and the background close the dialog.
        ll_content.setOnClickListener(this);

        AnimUtil.fadeIn(view_bg);
        AnimUtil.fadeIn(ll_content);
    }


    private void initHour() {
        // Hours run from 0 to 23 and are shown with two digits, so 7 appears as 07. The empty
        // label leaves no unit after the number.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 0, 23, "%02d");
        numericWheelAdapter.setLabel("");
        numericWheelAdapter.setTextSize(17);
        wv_hour.setViewAdapter(numericWheelAdapter);
    }

    private void initMini() {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 0, 59, "%02d");
        numericWheelAdapter.setLabel("");
        numericWheelAdapter.setTextSize(17);
        wv_minite.setViewAdapter(numericWheelAdapter);
    }

    private void initSec() {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 0, 59, "%02d");
        numericWheelAdapter.setLabel("");
        numericWheelAdapter.setTextSize(17);
        wv_second.setViewAdapter(numericWheelAdapter);
    }


    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // All three wheels are read whichever wheel moved, so the fields match the wheels after
        // every change.
        curHour = wv_hour.getCurrentItem();
        curMini = wv_minite.getCurrentItem();
        curSec = wv_second.getCurrentItem();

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
                // The result is {hour, minute, second}. An exception from the callback is printed
                // and the dialog still closes.
                if (callback != null) {
                    try {
                        callback.onResult(new int[]{curHour, curMini, curSec});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismissWithAnim();
                break;
        }
    }

    public void dismissWithAnim() {
        // An animation still attached to view_bg makes the call return, so repeated taps start
        // only one exit. dismiss runs when the background fade-out reports back.
        if (view_bg.getAnimation() != null) return;
        AnimUtil.outToBottom(ll_content, null);
        AnimUtil.fadeOut(view_bg, new CommCallBack() {
            @Override
            public void onResult(Object object) {
                TimeSelectDialog.this.dismiss();
            }
        });
    }

}
