/*
 * A bottom-sheet dialog for entering a payment password. The input view is linked to the password
 * display view, and when entry is complete the display's listener hands the password string to the
 * callback. The dialog does not close on completion, so the caller decides when to dismiss it. The
 * close button, a background tap and the back key all close it through the animated
 * dismissWithAnim.
 */
package com.android.didida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.tool.Log;
import com.android.didida.ui.view.PayPassWordView;
import com.android.didida.ui.view.PayPassWord_InputView;
import com.android.didida.util.AnimUtil;
import com.android.didida.util.StatusBarUtil_Dialog;

public class PayPassWord_Dialog extends Dialog implements View.OnClickListener {

    LinearLayout ll_content;
    View view_bg;
    RelativeLayout rl_close;
    PayPassWordView paypasswordview;
    PayPassWord_InputView paypassword_inputview;

    CommCallBack callBack;

    public PayPassWord_Dialog(@NonNull Context context) {
        super(context, R.style.myDialog);
    }

    public PayPassWord_Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PayPassWord_Dialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallBack(CommCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paypassword);
        initView();
        StatusBarUtil_Dialog.setImmersiveStatusBar(this, false);
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        view_bg = findViewById(R.id.view_bg);
        paypasswordview = findViewById(R.id.paypasswordview);
        paypassword_inputview = findViewById(R.id.paypassword_inputview);
        rl_close = findViewById(R.id.rl_close);

        // Hands the display view to the input view. Completion is then reported by
        // paypasswordview's listener below, not by the input view.
        paypassword_inputview.setPayPassWordView(paypasswordview);

        view_bg.setOnClickListener(this);
        // The panel's listener has no case in onClick, so taps inside it are consumed and ignored.
        ll_content.setOnClickListener(this);
        rl_close.setOnClickListener(this);


        AnimUtil.fadeIn(view_bg);
        AnimUtil.enterFromBottom(ll_content);

        paypasswordview.setPayClickListener(new PayPassWordView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                Log.i("onPassFinish");
                // Without a callback the finished password is dropped. In either case the dialog
                // stays open.
                if (callBack != null){
                    callBack.onResult(passContent);
                }
            }

            @Override
            public void onPayClose() {

            }

            @Override
            public void onPayForget() {

            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
            case R.id.view_bg:
                dismissWithAnim();
                break;
        }
    }


    public void dismissWithAnim() {
        // Returns while view_bg still holds an animation, so repeated taps start only one exit.
        // dismiss waits for the background fade-out to report back.
        if (view_bg.getAnimation() != null) return;
        AnimUtil.outToBottom(ll_content, null);
        AnimUtil.fadeOut(view_bg, new CommCallBack() {
            @Override
            public void onResult(Object object) {
                PayPassWord_Dialog.this.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        dismissWithAnim();
    }
}
