/*
 * Logs a user in with a phone number and verification code. Sending a code or logging in is
 * refused until the agreement row is ticked. Sending a code stores the phone, calls
 * API_HomeMainManger.sendcode and starts a 60-second resend countdown on tv_sendcode. Login posts
 * phone and code, saves the returned token through UserManager, then fetches and saves user info,
 * finishing only when that second request succeeds. checkInput reruns on every edit through
 * inputCallback and enables csb_login only for an 11-character account and a 4-character code.
 */
package com.android.didida.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.android.didida.responce.GetUserInfoResponce;
import com.android.didida.responce.LoginResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.tool.Log;
import com.android.didida.tool.SPUtil;
import com.android.didida.ui.view.Comm_EditView;
import com.android.didida.ui.view.Comm_SubmitBtnView;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    Comm_EditView et_account;
    @BindView(R.id.et_code)
    Comm_EditView et_code;
    @BindView(R.id.tv_sendcode)
    TextView tv_sendcode;
    @BindView(R.id.csb_login)
    Comm_SubmitBtnView csb_login;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_gongyue)
    TextView tv_gongyue;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    /**
     * Agreement tick state, toggled by ll_xieyi and mirrored by setSelectImg; it starts unticked
     * on each launch.
     */
    boolean isTongyiXieYi = false;

    /**
     * Shared by both edit views, so a change to either field rechecks whether login can be
     * enabled.
     */
    CommCallBack inputCallback = new CommCallBack() {
        @Override
        public void onResult(Object data) {
            checkInput();
        }
    };

    /**
     * Seconds left in the resend countdown; it is reset to 60 on reaching zero so the next send
     * starts a full countdown.
     */
    int num = 60;
    Handler handler = new Handler();
    /**
     * Each run ticks once and reposts itself one second later. Traced from 60: the first run shows
     * 59 and disables the button, the 59th shows 1, and the 60th reaches 0, re-enables it,
     * restores the label and stops reposting.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            num --;
            if(num == 0){
                tv_sendcode.setEnabled(true);
                tv_sendcode.setText("获取验证码");
                num = 60;
            }else {
                tv_sendcode.setText(num+"秒后重新获取");
                tv_sendcode.setEnabled(false);
                handler.postDelayed(runnable,1000);
            }
        }
    };


    public static boolean isOpen = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOpen = false;
        // Removing the runnable stops the countdown from updating tv_sendcode after the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("");
        setLeftImgClickListener();
        checkInput();

        // Prefills the account with the phone last saved by sendcode.
        String phone = SPUtil.getStringValue(mContext,SPConstants.Phone,"");
        if(!TextUtils.isEmpty(phone)){
            et_account.setText(phone);
        }

        et_account.setInputCallBack(inputCallback);
        et_code.setInputCallBack(inputCallback);
    }

    /**
     * The button is disabled first and re-enabled only when both lengths match, so any other
     * input, including an empty field, leaves it off; e.g. a 10-character account with a
     * 4-character code stays disabled.
     */
    private void checkInput() {
        csb_login.setEnabled(false);
        if(TextUtils.isEmpty(et_account.getText())){
            return;
        }else if(TextUtils.isEmpty(et_code.getText())){
            return;
        }
        else{
            if(et_account.getText().length() == 11
                    && et_code.getText().length() == 4 ){
                csb_login.setEnabled(true);
            }
        }
    }


    private void sendcode(){
        // The loading indicator appears before validation, so the empty-phone path has to dismiss
        // it itself.
        CommLoading.showLoading(mContext);
        String phone = et_account.getText();
        if(TextUtils.isEmpty(phone)){
            CommLoading.dismissLoading();
            CommToast.showToast(mContext,"请输入手机号");
            return;
        }
        // Stored before the request, so the number is prefilled next time even if sending fails.
        SPUtil.putValue(mContext,SPConstants.Phone,phone);
        API_HomeMainManger.sendcode(mContext, phone, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce data) {
                CommLoading.dismissLoading();
                if(BaseResponce.Status_Success == data.code){
                    CommToast.showToast(mContext,"发送成功");

                    // Removing any pending tick before posting stops two countdowns from running
                    // at once, which would count down twice per second.
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                    et_code.requestFocus();

                }else {
                    CommToast.showToast(mContext,data.msg);
                }
            }

            @Override
            public void onFailure(BaseResponce data) {
                CommLoading.dismissLoading();
                CommToast.showToast(mContext, Constants.NET_ERROR);
            }
        });
    }


    private void login(){
        String phone = et_account.getText().toString();
        String code = et_code.getText().toString();
        if(TextUtils.isEmpty(phone)){
            CommToast.showToast(mContext,"请输入手机号");
            et_account.requestFocus();
            return;
        }else if(TextUtils.isEmpty(code)){
            CommToast.showToast(mContext,"请输入验证码");
            et_code.requestFocus();
            return;
        }else{
            CommLoading.showLoading(mContext);
            API_HomeMainManger.login(mContext, phone, code, new OkHttpCallBack() {
                @Override
                public void onSuccess(BaseResponce data) {
                    CommLoading.dismissLoading();
                    Log.i("登录成功");
                    if(BaseResponce.Status_Success == data.code){
                        LoginResponce responce = (LoginResponce) data;
                        // The token is saved before getUserInfo, which runs as a separate request;
                        // the activity finishes only after that request also succeeds.
                        UserManager.saveToken(mContext,responce.data.token);

                        Log.i("获取用户信息");
                        getUserInfo();
                    }else {
                        CommToast.showToast(mContext,data.msg);
                    }
                }

                @Override
                public void onFailure(BaseResponce data) {
                    CommLoading.dismissLoading();
                    CommToast.showToast(mContext, Constants.NET_ERROR);
                }
            });

        }
    }

    private void getUserInfo() {
        API_HomeMainManger.getUserInfo(mContext, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce data) {
                CommLoading.dismissLoading();
                if(BaseResponce.Status_Success == data.code){
                    GetUserInfoResponce responce = (GetUserInfoResponce) data;
                    UserManager.saveUserInfo(mContext,responce.data);
                    CommToast.showToast(mContext,"登录成功");

                    // On a failed user-info response the token is already saved but the screen
                    // stays open with the server message.
                    finish();
                }else {
                    CommToast.showToast(mContext,data.msg);
                }
            }

            @Override
            public void onFailure(BaseResponce data) {
                CommLoading.dismissLoading();
                CommToast.showToast(mContext, Constants.NET_ERROR);
            }
        });
    }

    @OnClick({R.id.tv_sendcode, R.id.tv_xieyi, R.id.tv_gongyue, R.id.csb_login, R.id.ll_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode:
                // Both send and login show this toast and stop until the agreement row has been
                // ticked.
                if(!isTongyiXieYi){
                    CommToast.showToast(mContext,"请勾选下方登录相关服务选项");
                    return;
                }
                sendcode();
                break;
            case R.id.tv_xieyi: {
                Intent intent = new Intent(mContext, YingSiActivity.class);
                // YingSiActivity receives type 1 from tv_xieyi and type 0 from tv_gongyue.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            case R.id.tv_gongyue: {
                Intent intent = new Intent(mContext, YingSiActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            }
            case R.id.csb_login:
                if(!isTongyiXieYi){
                    CommToast.showToast(mContext,"请勾选下方登录相关服务选项");
                    return;
                }
                login();
                break;
            case R.id.ll_xieyi:
                // Flipping the flag and then refreshing the icon keeps the two in step.
                isTongyiXieYi = !isTongyiXieYi;
                setSelectImg();
                break;
        }
    }

    private void setSelectImg() {
        if(isTongyiXieYi){
            iv_select.setImageResource(R.drawable.ico_select);
        }else{
            iv_select.setImageResource(R.drawable.ico_unselect);
        }
    }
}
