/*
 * A bottom-sheet dialog offering two choices, each of which opens AddTaskActivity with a different
 * "type" extra. initView slides the panel in over a fading background. The close icon, a
 * background tap and the back key all go through dismissWithAnim, which dismisses only after the
 * background fade-out ends. Picking a choice closes the dialog at once, without the exit
 * animation.
 */
package com.android.didida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.ui.activity.AddTaskActivity;
import com.android.didida.util.AnimUtil;

public class FaBu_Dialog extends Dialog implements View.OnClickListener {

    LinearLayout ll_content,ll_dajishi,ll_zhengjishi;
    View view_bg;
    ImageView iv_close;

    CommCallBack callBack;

    public FaBu_Dialog(@NonNull Context context) {
        super(context, R.style.myDialog);
    }

    public FaBu_Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FaBu_Dialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallBack(CommCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fabu);
        initView();
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        view_bg = findViewById(R.id.view_bg);
        iv_close = findViewById(R.id.iv_close);
        ll_dajishi = findViewById(R.id.ll_dajishi);
        ll_zhengjishi = findViewById(R.id.ll_zhengjishi);

        view_bg.setOnClickListener(this);
        // The panel's listener has no case in onClick, so taps inside the panel that miss both
        // choices are consumed and ignored.
        ll_content.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ll_dajishi.setOnClickListener(this);
        ll_zhengjishi.setOnClickListener(this);

        AnimUtil.fadeIn(view_bg);
        AnimUtil.enterFromBottom(ll_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
            case R.id.view_bg:
                dismissWithAnim();
                break;
            case R.id.ll_dajishi:
                // ll_dajishi sends type 0 and ll_zhengjishi sends type 1. After starting the
                // activity, the dialog is dismissed immediately rather than animated.
                Intent intent = new Intent(getContext() , AddTaskActivity.class);
                intent.putExtra("type" , 0);
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.ll_zhengjishi:
                Intent intent2 = new Intent(getContext() , AddTaskActivity.class);
                intent2.putExtra("type" , 1);
                getContext().startActivity(intent2);
                dismiss();
                break;
        }
    }

    public void dismissWithAnim(){
        // An animation still attached to view_bg makes the call return, so repeated close taps
        // start only one exit. The real dismiss runs in the fade-out callback.
        if(view_bg.getAnimation() != null )  return;
        AnimUtil.outToBottom(ll_content , null);
        AnimUtil.fadeOut(view_bg, new CommCallBack() {
            @Override
            public void onResult(Object object) {
                FaBu_Dialog.this.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        dismissWithAnim();
    }

}
