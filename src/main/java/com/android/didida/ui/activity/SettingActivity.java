/*
 * Shows the settings screen: legal pages, version check, phone and pay-password editing, and
 * logout. Login state decides, only in initView, whether the logout button and the edit-info block
 * appear. onResume refreshes the cached user profile whenever the screen returns while logged in,
 * which keeps recent the profile that SetPasswordActivity reads.
 */
package com.android.didida.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.didida.R;
import com.android.didida.dialog.Comm_Dialog;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UpDateManager;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetUserInfoResponce;
import com.android.didida.ui.view.Comm_SubmitBtnView;
import com.android.didida.ui.view.Comm_TitleView;
import com.android.didida.ui.view.MultiStateView;
import com.android.didida.util.Util;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;
    @BindView(R.id.csb_logout)
    Comm_SubmitBtnView csb_logout;
    @BindView(R.id.tv_xieyi)
    Comm_TitleView tv_xieyi;
    @BindView(R.id.tv_yingsi)
    Comm_TitleView tv_yingsi;
    @BindView(R.id.ll_edit_info)
    LinearLayout ll_edit_info;
    @BindView(R.id.tv_version)
    Comm_TitleView tv_version;
    @BindView(R.id.tv_about)
    Comm_TitleView tv_about;
    @BindView(R.id.ctv_editphone)
    Comm_TitleView ctv_editphone;
    @BindView(R.id.ctv_setpaypwd)
    Comm_TitleView ctv_setpaypwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle("设置");
        setLeftImgClickListener();
        // Visibility is decided only here, not in onResume.
        if (UserManager.isLogin(mContext)) {
            csb_logout.setVisibility(View.VISIBLE);
            ll_edit_info.setVisibility(View.VISIBLE);
        } else {
            csb_logout.setVisibility(View.GONE);
            ll_edit_info.setVisibility(View.GONE);
        }
        // Prefixes the app's version name with "v " for the version row.
        tv_version.setContext("v " + Util.getVersionName(mContext));
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile cache on every return to this screen, but only while logged in;
        // the reply is not displayed here.
        if (UserManager.isLogin(mContext)) {
            getUserInfo();
        }
    }

    @OnClick({R.id.csb_logout, R.id.tv_xieyi, R.id.tv_yingsi, R.id.tv_version, R.id.tv_about, R.id.ctv_editphone, R.id.ctv_setpaypwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csb_logout:
                // Logs out only after the dialog is confirmed, then closes settings; null is
                // passed as the last callback argument.
                Comm_Dialog.showCommDialog(mContext, "", "确定退出登录?", "确定", "取消", new CommCallBack() {
                    @Override
                    public void onResult(Object o) {
                        UserManager.logout(mContext);
                        finish();
                    }
                }, null);
                break;
            case R.id.tv_xieyi:
                // Both legal rows open YingSiActivity and differ only in the "type" extra: 1 for
                // tv_xieyi and 0 for tv_yingsi.
                Intent intent1 = new Intent(mContext, YingSiActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.tv_yingsi:
                Intent intent2 = new Intent(mContext, YingSiActivity.class);
                intent2.putExtra("type", 0);
                startActivity(intent2);
                break;
            case R.id.tv_version:

                // Starts a version check through UpDateManager with true and no callback.
                UpDateManager.getNewVersion(mContext, true, null);
                break;
            // The about row is bound for clicks but does nothing.
            case R.id.tv_about:
                break;
            case R.id.ctv_editphone:
                // Uses BaseActivity's class-based startActivity helper.
                startActivity(EditPhoneActivity.class);
                break;
            case R.id.ctv_setpaypwd:
                startActivity(SetPasswordActivity.class);
                break;
        }
    }


    /**
     * The switch is empty, so clicks here get only BaseActivity's handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

        }
    }

    /**
     * Caches a successful profile reply through UserManager. Failures and non-success codes are
     * ignored, which leaves the previous cache in place.
     */
    private void getUserInfo() {
        API_HomeMainManger.getUserInfo(mContext, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {

                if (BaseResponce.Status_Success == responce.code) {
                    GetUserInfoResponce getUserInfoResponce = (GetUserInfoResponce) responce;
                    UserManager.saveUserInfo(mContext, getUserInfoResponce.data);


                }

            }

            @Override
            public void onFailure(BaseResponce responce) {

            }
        });
    }

}
