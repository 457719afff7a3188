/*
 * Screen for adding a bank card. It sets the title, back handling and a retry action that shows
 * LOADING and calls getData, which initData also calls. No request or click handling happens yet.
 */
package com.android.didida.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;

/**添加银行卡*/
public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;

    @Override
    protected void initView() {
        setTitle("添加银行卡");
        setLeftImgClickListener();
        // Retry first shows the loading state, then reloads through the same getData used at
        // start.
        multiplestatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**请求*/
    private void getData() {

    }

    /**布局*/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_addbankcard;
    }

    /**点击事件*/
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The switch holds no cases, so clicks reach only the base class handling.
        switch (v.getId()){

        }
    }

    /**绑定控件*/
    private void bindUI(){

    }
}
