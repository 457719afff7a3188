/*
 * Template screen that loads the user's info and reports the outcome. initView sets the title and
 * a retry handler on the multi-state view; initData makes the first request. A successful response
 * code casts the reply to GetUserInfoResponce, and any other code or a network failure shows a
 * toast.
 */
package com.android.didida.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.constant.Constants;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetUserInfoResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.view.MultiStateView;

public class A_ModelActivity extends BaseActivity {
    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;

    @Override
    protected void initView() {
        // Retry switches the view back to LOADING before requesting again, so the user sees
        // progress while the new request runs.
        setTitle("模板"); setLeftImgClickListener(); multiplestatusView.setOnRetryListener(new View.OnClickListener() {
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
        // The loading indicator is shown here and dismissed in both callbacks, so each request
        // path closes it.
        CommLoading.showLoading(mContext);
        API_HomeMainManger.getUserInfo(mContext, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();
                // Only the success status is treated as data; otherwise the server's message is
                // shown as is.
                if(BaseResponce.Status_Success == responce.code){
                    GetUserInfoResponce resp = (GetUserInfoResponce) responce;
                }else{
                    CommToast.showToast(mContext,responce.msg);
                }
            }
            @Override
            public void onFailure(BaseResponce responce) {
                CommLoading.dismissLoading();
                // Network failure shows a fixed error text rather than anything from the response.
                CommToast.showToast(mContext, Constants.NET_ERROR);
            }
        });
    }

    /**布局*/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_model;
    }

    /**点击事件*/
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No ids are handled yet, so only the base class reacts to clicks.
        switch (v.getId()){

        }
    }

    /**绑定控件*/
    private void bindUI(){

    }
}
