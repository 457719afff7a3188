/*
 * Full-screen dialog shell that fades in a background view and a content panel, then fades both
 * out before closing. onCreate inflates the loading layout, wires the clicks and applies immersive
 * status-bar styling. A tap on the background or the back key goes through dismissWithAnim, which
 * closes the dialog only once the background's fade-out calls back.
 */
package com.android.didida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.AnimUtil;
import com.android.didida.util.StatusBarUtil_Dialog;

public class A_Model_Dialog extends Dialog implements View.OnClickListener {

    CommCallBack callBack;
    LinearLayout ll_content;
    View view_bg;

    public A_Model_Dialog(Context context) {
        // Defaults to the myDialog style.
        super(context,R.style.myDialog);
    }

    public A_Model_Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected A_Model_Dialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallBack(CommCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commloading);
        initView();
        StatusBarUtil_Dialog.setImmersiveStatusBar(this,false);
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        view_bg = findViewById(R.id.view_bg);
        view_bg.setOnClickListener(this);
        // ll_content is made clickable with this listener, but onClick has no case for its id, so
        // taps on the panel do nothing.
        ll_content.setOnClickListener(this);
        AnimUtil.fadeIn(view_bg);
        AnimUtil.fadeIn(ll_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_bg:
                dismissWithAnim();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        dismissWithAnim();
    }

    public void dismissWithAnim() {
        // A non-null animation on view_bg makes this return at once, so repeated taps or back
        // presses cannot start a second fade-out while one is attached.
        if (view_bg.getAnimation() != null) {
            return;
        }
        AnimUtil.fadeOut(ll_content, null);
        AnimUtil.fadeOut(view_bg, new CommCallBack() {
            @Override
            public void onResult(Object object) {
                // dismiss runs only from view_bg's fade-out callback, so the dialog stays on
                // screen while the fade plays.
                dismiss();
            }
        });

    }

}
