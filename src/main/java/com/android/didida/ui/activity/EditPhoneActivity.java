/*
 * Screen for changing the account's phone number: the user types a new number, requests a
 * verification code, enters the code and submits. Each edit in either field runs checkInput, which
 * enables the submit button only for inputs of the expected lengths. After the server accepts a
 * send-code request, a one-second countdown runs on the main-thread Handler, and onDestroy cancels
 * it. Before showing the loading dialog and calling API_HomeMainManger, sendcode and editPhone
 * both reject an empty number and one equal to the mobile in the stored user info.
 */
package com.android.didida.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.didida.R;
import com.android.didida.constant.Constants;
import com.android.didida.constant.SPConstants;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.tool.SPUtil;
import com.android.didida.ui.view.Comm_EditView;
import com.android.didida.ui.view.Comm_SubmitBtnView;

public class EditPhoneActivity extends BaseActivity {
    /**
     * The four view fields are filled by EditPhoneActivity_ViewBinding, so they are null before
     * binding and after unbind.
     */
    @BindView(R.id.et_account)
    Comm_EditView et_account;
    @BindView(R.id.et_code)
    Comm_EditView et_code;
    @BindView(R.id.tv_sendcode)
    TextView tv_sendcode;
    @BindView(R.id.csb_login)
    Comm_SubmitBtnView csb_login;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_editphone;
    }

    @Override
    protected void initView() {
        setTitle("");
        setLeftImgClickListener();

        // Runs once before the listeners are attached, so the button starts disabled while both
        // fields are empty.
        checkInput();

        // Both fields share one callback, so an edit in either one re-evaluates the button.
        et_account.setInputCallBack(inputCallback);
        et_code.setInputCallBack(inputCallback);

    }


    /**
     * Ignores the passed value and re-reads both fields, so it works no matter which field
     * changed.
     */
    CommCallBack inputCallback = new CommCallBack() {
        @Override
        public void onResult(Object value) {
            checkInput();
        }
    };

    private void checkInput() {
        // Disabled first so that every early return below leaves the button off.
        csb_login.setEnabled(false);

        if (TextUtils.isEmpty(et_account.getText())) {
            return;
        }
        if (TextUtils.isEmpty(et_code.getText())) {
            return;
        }
        // Only exact lengths count: a 10-digit number or a 5-character code keeps the button
        // disabled, and the characters themselves are not checked here.
        if (et_account.getText().length() == 11 && et_code.getText().length() == 4) {
            csb_login.setEnabled(true);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so it cannot update tv_sendcode after the screen is
        // gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Seconds left in the resend countdown; the runnable decrements it and puts it back to 60 when
     * it reaches zero.
     */
    int num = 60;
    Handler handler = new Handler();

    // Counts down the resend button once per second
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: the first tick makes num 59 and shows the 59-second text; the 60th tick
            // reaches 0, re-enables the button and restores 60 without reposting.
            num--;
            if (num == 0) {
                tv_sendcode.setEnabled(true);
                tv_sendcode.setText("获取验证码");
                num = 60;
            } else {
                tv_sendcode.setText(num + "秒后重新获取");
                tv_sendcode.setEnabled(false);
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    private void sendcode() {
        String phone = et_account.getText();

        if (TextUtils.isEmpty(phone)) {
            CommToast.showToast(mContext, "请输入手机号");
            return;
        }


        // Compared with the mobile in UserManager's stored user info, so an unchanged number never
        // reaches the server.
        if (phone.equals(UserManager.getUserInfo(mContext).mobile)) {
            CommToast.showToast(mContext, "新手机号不能和原手机号相同，请重新输入");
            return;
        }

        CommLoading.showLoading(mContext);

        // Saved under SPConstants.Phone before the request is made, so it is kept whatever the
        // request returns.
        SPUtil.putValue(mContext, SPConstants.Phone, phone);

        API_HomeMainManger.sendcode(mContext, phone, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == responce.code) {
                    CommToast.showToast(mContext, "发送成功");
                    // Removing first keeps a single chain of ticks when a code is sent while a
                    // tick is still pending.
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                    // Moves the cursor to the code field so the user can type the code right away.
                    et_code.requestFocus();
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


    private void editPhone() {
        String phone = et_account.getText().toString();
        String code = et_code.getText().toString();
        // The current number, sent along with the new number and the code in phone_edit.
        String mobile = UserManager.getUserInfo(mContext).mobile;
        if (TextUtils.isEmpty(phone)) {
            CommToast.showToast(mContext, "请输入手机号");
            et_account.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            CommToast.showToast(mContext, "请输入验证码");
            et_code.requestFocus();
            return;
        }

        if (phone.equals(UserManager.getUserInfo(mContext).mobile)) {
            CommToast.showToast(mContext, "新手机号不能和原手机号相同，请重新输入");
            return;
        }

        CommLoading.showLoading(mContext);

        API_HomeMainManger.phone_edit(mContext, phone, code, mobile, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == responce.code) {
                    CommToast.showToast(mContext, "修改成功");
                    // The screen closes only after the server confirms the change.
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


    /**
     * Both clicks arrive through the debouncing listeners set in the view binding.
     */
    @OnClick({R.id.tv_sendcode, R.id.csb_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode:
                sendcode();
                break;
            case R.id.csb_login:
                editPhone();
                break;
        }
    }
}
