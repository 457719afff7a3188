/*
 * Confirmation dialog with a title, message, optional description and one or two buttons, opened
 * through the static showCommDialog factories. Each factory stores the texts and callbacks through
 * private setters and then calls show, and onCreate reads those fields once to set up the views.
 * The button texts decide the layout: an OK text alone shows the single pop_ok button, while OK
 * and cancel texts together show pop_cancel and pop_comit. Each button starts the fade-out
 * dismissal and then calls its callback with null. A background tap or the back key only
 * dismisses.
 */
package com.android.didida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.AnimUtil;
import com.android.didida.util.StatusBarUtil_Dialog;
import com.android.didida.util.Util;

public class Comm_Dialog extends Dialog implements View.OnClickListener {

    CommCallBack okClickListener;
    CommCallBack cancelClickListener;
    String title, msg, btnOkStr, btnCancelStr,des;
    TextView tv_title, content_text, pop_cancel, pop_comit, pop_ok,tv_des;
    View view_bg;
    LinearLayout ll_content;

    public Comm_Dialog(Context context) {
        super(context, R.style.myDialog);
    }

    public Comm_Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Comm_Dialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Builds, fills and shows the dialog without a description; des stays null, so tv_des is
     * hidden.
     */
    public static Dialog showCommDialog(Context context, String title, String msg, String btnOkStr, String btnCancelStr, CommCallBack okClickListener, CommCallBack cancelClickListener) {
        Comm_Dialog dialog = new Comm_Dialog(context);
        dialog.setData(title, msg, btnOkStr, btnCancelStr);
        dialog.setCallBack(okClickListener, cancelClickListener);
        dialog.show();
        return dialog;
    }

    /**
     * Same as the other factory, but also passes des, which shows tv_des when it is non-empty.
     */
    public static Dialog showCommDialog(Context context, String title, String msg,String des, String btnOkStr, String btnCancelStr, CommCallBack okClickListener, CommCallBack cancelClickListener) {
        Comm_Dialog dialog = new Comm_Dialog(context);
        dialog.setData(title, msg,des, btnOkStr, btnCancelStr);
        dialog.setCallBack(okClickListener, cancelClickListener);
        dialog.show();
        return dialog;
    }

    /**
     * Private, so the callbacks can only be set through the factories, before show.
     */
    private void setCallBack(CommCallBack okClickListener, CommCallBack cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        this.okClickListener = okClickListener;
    }

    private void setData(String title, String msg, String btnOkStr, String btnCancelStr) {
        this.title = title;
        this.btnOkStr = btnOkStr;
        this.btnCancelStr = btnCancelStr;
        this.msg = msg;
    }private void setData(String title, String msg, String des,String btnOkStr, String btnCancelStr) {
        this.title = title;
        this.btnOkStr = btnOkStr;
        this.btnCancelStr = btnCancelStr;
        this.msg = msg;
        this.des = des;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comm);
        initView();
        StatusBarUtil_Dialog.setImmersiveStatusBar(this,false);
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        view_bg = findViewById(R.id.view_bg);
        view_bg.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        AnimUtil.fadeIn(view_bg);
        AnimUtil.fadeIn(ll_content);

        tv_title = findViewById(R.id.tv_title);
        content_text = findViewById(R.id.content_text);
        pop_ok = findViewById(R.id.pop_ok);
        pop_cancel = findViewById(R.id.pop_cancel);
        pop_comit = findViewById(R.id.pop_comit);
        tv_des = findViewById(R.id.tv_des);

        // Lets a long message scroll inside content_text.
        content_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // An empty msg leaves whatever text the layout gives content_text.
        if (!TextUtils.isEmpty(msg)) {
            content_text.setText(msg);
        }
        // With only an OK text, one wide button shows. With both texts, pop_comit carries the OK
        // text and pop_cancel the cancel text. With an empty OK text neither branch runs, and the
        // buttons keep their layout visibility.
        if (!TextUtils.isEmpty(btnOkStr) && TextUtils.isEmpty(btnCancelStr)) {
            pop_ok.setVisibility(View.VISIBLE);
            pop_cancel.setVisibility(View.GONE);
            pop_comit.setVisibility(View.GONE);
            pop_ok.setText(btnOkStr);
        } else if (!TextUtils.isEmpty(btnOkStr) && !TextUtils.isEmpty(btnCancelStr)) {
            pop_ok.setVisibility(View.GONE);
            pop_cancel.setVisibility(View.VISIBLE);
            pop_comit.setVisibility(View.VISIBLE);

            pop_cancel.setText(btnCancelStr);
            pop_comit.setText(btnOkStr);
        }

        if (!TextUtils.isEmpty(des)){
            tv_des.setVisibility(View.VISIBLE);
            tv_des.setText(des);
        }else {
            tv_des.setVisibility(View.GONE);
        }

        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.unallowQuickClick(pop_ok);
                // Dismissal starts before okClickListener runs, so the callback fires while the
                // fade-out is still playing.
                dismissWithAnim();
                if (okClickListener != null)
                    okClickListener.onResult(null);
            }
        });

        pop_comit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.unallowQuickClick(pop_comit);
                dismissWithAnim();
                // pop_comit, the two-button confirm, calls the same okClickListener as pop_ok.
                if (okClickListener != null)
                    okClickListener.onResult(null);
            }
        });

        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.unallowQuickClick(pop_cancel);
                dismissWithAnim();
                // The cancel button is the only path to cancelClickListener.
                if (cancelClickListener != null)
                    cancelClickListener.onResult(null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_bg:
                // A background tap dismisses without calling either callback.
                dismissWithAnim();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        dismissWithAnim();
    }

    public void dismissWithAnim() {
        // A non-null animation on view_bg makes this return, so repeated taps do not start a
        // second fade.
        if (view_bg.getAnimation() != null) {
            return;
        }
        AnimUtil.fadeOut(ll_content, null);
        AnimUtil.fadeOut(view_bg, new CommCallBack() {
            @Override
            public void onResult(Object object) {
                // The dialog closes only after the background fade-out reports back.
                dismiss();
            }
        });

    }
}
