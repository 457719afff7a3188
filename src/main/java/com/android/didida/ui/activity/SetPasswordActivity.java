/*
 * Lets the user set or change the wallet pay password. PayPassView reports the password once input
 * is complete, it is sent straight to wallet_password, and the screen closes only after the server
 * confirms.
 */
package com.android.didida.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.constant.Constants;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.view.PayPassView;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.password)
    PayPassView password;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_paypassword;
    }

    @Override
    protected void initView() {


        // The title comes from the profile cached by UserManager.saveUserInfo, which
        // SettingActivity and PayConfimActivity refresh. payPasswordType 1 gets the change title,
        // and any other value gets the set title.
        if (UserManager.getUserInfo(mContext).payPasswordType == 1) {
            setTitle("修改支付密码");

        } else {
            setTitle("设置支付密码");

        }
        setLeftImgClickListener();

        // Only onPassFinish acts; closing the keypad and the forgot action do nothing on this
        // screen.
        password.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {

                wallet_password(passContent);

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
    protected void initData() {


    }

    /**
     * Shows the loading indicator and dismisses it on every outcome. A non-success code shows the
     * server message and leaves the screen open for another try.
     */
    private void wallet_password(String password) {

        CommLoading.showLoading(mContext);
        API_HomeMainManger.wallet_password(mContext, password, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();

                if (BaseResponce.Status_Success == responce.code) {
                    CommToast.showToast(mContext, "保存成功");
                    finish();
                } else {
                    CommToast.showToast(mContext, responce.msg);
                }


            }

            @Override
            public void onFailure(BaseResponce responce) {
                CommLoading.dismissLoading();
                CommToast.showToast(mContext, Constants.NET_ERROR);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

        }
    }

}
