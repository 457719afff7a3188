/*
 * A loading overlay with an optional message that fades in over a background and fades out on a
 * background tap or the back key. setData has to be called before the dialog is first shown,
 * because initView reads text once in onCreate.
 */
package com.android.didida.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.util.AnimUtil;
import com.android.didida.util.StatusBarUtil_Dialog;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    LinearLayout ll_content;
    View view_bg;
    TextView tv_text;

    String text;

    CommCallBack callBack;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.myDialog);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setData(String text) {
        this.text = text;
    }

    public void setIntputCallBack(CommCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commloading);
        initView();
        StatusBarUtil_Dialog.setImmersiveStatusBar(this, true);
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        view_bg = findViewById(R.id.view_bg);
        tv_text = findViewById(R.id.tv_text);

        tv_text.setText(text);

        view_bg.setOnClickListener(this);
        // The content's listener has no case in onClick, so taps on the message box are consumed
        // and ignored. Only the background closes the dialog.
        ll_content.setOnClickListener(this);


        AnimUtil.fadeIn(view_bg);
        AnimUtil.fadeIn(ll_content);


        // A null or empty message hides tv_text entirely, so the box shows only its loading
        // content.
        if(!TextUtils.isEmpty(text)){
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(text);
        }else{
            tv_text.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_bg:
                dismissWithAnim();
                break;
        }
    }



    public void dismissWithAnim() {
        if (view_bg.getAnimation() != null) return;
        // Both views fade out together, but only the background fade reports completion and
        // triggers dismiss. An animation still attached to view_bg makes repeat calls return
        // early.
        AnimUtil.fadeOut(ll_content, null);
        AnimUtil.fadeOut(view_bg, new CommCallBack() {
            @Override
            public void onResult(Object object) {
                LoadingDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        dismissWithAnim();
    }
}
