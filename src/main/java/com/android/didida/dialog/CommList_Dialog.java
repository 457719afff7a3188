/*
 * Bottom-sheet style picker that builds one 50dp text row per non-empty string and reports the
 * tapped row's index. setData must be called before the dialog is shown, because onCreate reads
 * strList and isShowCancel once while it builds the rows. The background fades in while the
 * content slides up from the bottom. Choosing a row calls callBack with that row's index and then
 * dismisses. Cancel, a background tap or the back key dismisses with a slide-down and fade-out.
 * Cancel and background taps also call cancelCallBack with null, but the back key does not.
 */
package com.android.didida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.AnimUtil;
import com.android.didida.util.StatusBarUtil_Dialog;
import com.android.didida.util.Util;

import java.util.List;

public class CommList_Dialog extends Dialog implements View.OnClickListener {

    List<String> strList;
    CommCallBack callBack;
    CommCallBack cancelCallBack;
    LinearLayout linearLayout;
    TextView tv_cancel;
    LinearLayout ll_content;
    ScrollView scrollview;

    /**
     * Decides whether tv_cancel is VISIBLE or GONE; it is false unless setData sets it.
     */
    boolean isShowCancel = false;

    public CommList_Dialog(Context context) {
        super(context, R.style.myDialog);
    }

    public CommList_Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommList_Dialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallBack(CommCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCancelCallBack(CommCallBack callBack) {
        this.cancelCallBack = callBack;
    }

    public void setData(List<String> strList, boolean isShowCancel) {
        this.strList = strList;
        this.isShowCancel = isShowCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_list_comm);
        initView();

    }

    /**
     * Kept as a field because dismissWithAnim checks its animation to tell whether a dismissal is
     * already running.
     */
    View view_bg;

    private void initView() {

        ll_content = findViewById(R.id.ll_content);
        view_bg = findViewById(R.id.view_bg);
        linearLayout = findViewById(R.id.list_content);
        scrollview = findViewById(R.id.scrollview);
        tv_cancel = findViewById(R.id.tv_cancel);

        AnimUtil.fadeIn(view_bg);
        AnimUtil.enterFromBottom(ll_content);
        view_bg.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        StatusBarUtil_Dialog.setImmersiveStatusBar(this, true);

        if (strList != null) {
            for (int i = 0; i < strList.size(); i++) {
                // Empty or null entries make no row, but later rows keep their original positions:
                // for ["A", "", "B"] two rows appear and tapping B reports 2.
                if (TextUtils.isEmpty(strList.get(i))) {
                    continue;
                }

                TextView textView = new TextView(getContext());
                textView.setText(strList.get(i));

                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#222222"));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, Util.dip2px(getContext(), 50));
                lp.gravity = Gravity.CENTER;
                textView.setLayoutParams(lp);
                // The loop counter is copied into a final local so the click listener sees this
                // row's position.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls Util.unallowQuickClick on the row before the callback runs.
                        Util.unallowQuickClick(textView);
                        if (callBack != null) {
                            callBack.onResult(index);
                        }
                        // The selection callback fires before the dismissal starts.
                        dismissWithAnim();
                    }
                });

                // Each row whose list index is not 0 gets a 0.5dp divider above it. Skipped
                // entries still count, so with an empty first entry the first visible row also
                // gets a divider.
                if (i != 0) {
                    View view = new View(getContext());
                    view.setBackgroundColor(Color.parseColor("#eeeeee"));
                    view.setLayoutParams(new LinearLayout.LayoutParams(-1, Util.dip2px(getContext(), 0.5f)));
                    linearLayout.addView(view);
                }

                linearLayout.addView(textView);
            }
        }

        // More than 8 entries, counted before empty ones are skipped, fixes the scroll view at
        // 400dp, the height of eight 50dp rows; 9 entries, for example, get the 400dp cap.
        if (strList != null && strList.size() > 8) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, Util.dip2px(getContext(), 400));
            scrollview.setLayoutParams(lp);
        }

        if (isShowCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Dismissal starts first and cancelCallBack gets null, the same as for a
                // background tap below.
                dismissWithAnim();
                if (cancelCallBack != null) {
                    cancelCallBack.onResult(null);
                }
                break;
            case R.id.view_bg:
                dismissWithAnim();
                if (cancelCallBack != null) {
                    cancelCallBack.onResult(null);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key dismisses without calling cancelCallBack, unlike the cancel text or a
        // background tap.
        dismissWithAnim();
    }

    public void dismissWithAnim() {
        // A non-null animation on view_bg means a dismissal is already underway, so the call
        // returns at once.
        if (view_bg.getAnimation() != null) {
            return;
        }
        // The content slides out to the bottom while the background fades; only the background
        // fade's callback closes the dialog.
        AnimUtil.outToBottom(ll_content, null);
        AnimUtil.fadeOut(view_bg, new CommCallBack() {
            @Override
            public void onResult(Object object) {
                dismiss();
            }
        });
    }

    CommCallBack onSelect = new CommCallBack() {
        @Override
        public void onResult(Object object) {
            callBack.onResult(object);
            dismissWithAnim();
        }
    };

}
