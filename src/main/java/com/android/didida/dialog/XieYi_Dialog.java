package com.android.didida.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.didida.R;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.ui.activity.YingSiActivity;
import com.android.didida.util.AnimUtil;
import com.android.didida.util.StatusBarUtil_Dialog;

/**
 * First-launch agreement dialog. The two links open YingSiActivity (type 1 user agreement, type 0
 * privacy policy). 同意 reports to the callback and closes; 不同意 closes the owning activity. It
 * cannot be cancelled by Back or an outside tap.
 */
public class XieYi_Dialog extends Dialog implements View.OnClickListener {

    Context mContext;
    LinearLayout ll_content;
    View view_bg;
    TextView tv_xieyi_link, tv_yingsi_link, tv_agree, tv_disagree;

    CommCallBack callBack;

    public XieYi_Dialog(@NonNull Context context) {
        super(context, R.style.myDialog);
        mContext = context;
        setCancelable(false);
    }

    /**
     * May be called after show(); the callback is only read when 同意 is tapped.
     */
    public void setIntputCallBack(CommCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xieyi);
        initView();
        StatusBarUtil_Dialog.setImmersiveStatusBar(this, false);
    }

    private void initView() {
        ll_content = findViewById(R.id.ll_content);
        view_bg = findViewById(R.id.view_bg);
        tv_xieyi_link = findViewById(R.id.tv_xieyi_link);
        tv_yingsi_link = findViewById(R.id.tv_yingsi_link);
        tv_agree = findViewById(R.id.tv_agree);
        tv_disagree = findViewById(R.id.tv_disagree);

        tv_xieyi_link.setOnClickListener(this);
        tv_yingsi_link.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_disagree.setOnClickListener(this);

        AnimUtil.fadeIn(view_bg);
        AnimUtil.fadeIn(ll_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xieyi_link:
                openText(1);
                break;
            case R.id.tv_yingsi_link:
                openText(0);
                break;
            case R.id.tv_agree:
                // Closed at once, without the fade, because the callback usually finishes the
                // owning activity.
                dismiss();
                callBack.onResult(null);
                break;
            case R.id.tv_disagree:
                dismiss();
                ((Activity) mContext).finish();
                break;
        }
    }

    private void openText(int type) {
        Intent intent = new Intent(mContext, YingSiActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }
}
