/*
 * Shows the wallet page: a header with a settings icon, the user's balance and score or a login
 * prompt, a server-loaded banner and a four-column grid of goods. initView builds the grid, and
 * initData requests the banner and the goods. Each onResume redraws the user panel from stored
 * info and, when logged in, fetches fresh info, saves it and redraws. Tapping a good opens
 * GoodsDetailActivity with that item only after a login check. The fragment is shared through a
 * static instance.
 */
package com.android.didida.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.didida.R;
import com.android.didida.adapter.HomeMine_AppListAdapter;
import com.android.didida.adapter.MyBannerImageAdapter;
import com.android.didida.bean.GoodsInfo;
import com.android.didida.bean.UserInfo;
import com.android.didida.constant.Constants;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetBannerReponce;
import com.android.didida.responce.GetGoodListResponce;
import com.android.didida.responce.GetUserInfoResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.activity.BankCardListActivity;
import com.android.didida.ui.activity.GoldListActivity;
import com.android.didida.ui.activity.GoodsDetailActivity;
import com.android.didida.ui.activity.LoginActivity;
import com.android.didida.ui.activity.MyOrderActivity;
import com.android.didida.ui.activity.SettingActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class Home_Fragment_Mine extends BaseFragment {


    /**
     * Cached instance for newInstance, reset in onDestroy so a later call builds a new fragment.
     */
    private static Home_Fragment_Mine fragment;


    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before the root view exists; the check skips the update until then,
        // since showUserInfo touches bound views.
        if (mRootView != null) {
            // Stored info is drawn first so the panel is current without waiting for the network;
            // getUserInfo redraws once fresh data is saved.
            showUserInfo();
            if (UserManager.isLogin(mContext)) {
                getUserInfo();
            }
        }
    }

    private void getUserInfo() {
        API_HomeMainManger.getUserInfo(mContext, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce baseBean) {
                // Only a success code saves and redraws; other codes and failures leave the stored
                // info and the panel as they were.
                if (BaseResponce.Status_Success == baseBean.code) {
                    GetUserInfoResponce responce = (GetUserInfoResponce) baseBean;
                    UserManager.saveUserInfo(mContext, responce.data);
                    showUserInfo();
                }
            }

            @Override
            public void onFailure(BaseResponce baseBean) {
            }
        });
    }

    /**
     * Returns one instance cached in a static field, shared by every caller until it is destroyed
     * with its activity.
     */
    public static Home_Fragment_Mine newInstance() {
        if (fragment == null) {
            fragment = new Home_Fragment_Mine();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragment = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_mine;
    }

    /**
     * Each id opens one activity; ll_unlogin, visible only when logged out, leads to login.
     */
    @OnClick({R.id.ll_gold, R.id.ll_myorder, R.id.ll_card, R.id.ll_unlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gold:
                StartActivity(GoldListActivity.class);
                break;
            case R.id.ll_myorder:
                StartActivity(MyOrderActivity.class);
                break;
            case R.id.ll_card:
                StartActivity(BankCardListActivity.class);
                break;
            case R.id.ll_unlogin:
                StartActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Only the right header image is handled here, and it opens settings.
            case R.id.public_title_right_img:
                StartActivity(SettingActivity.class);
                break;
        }
    }

    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.banner)
    Banner banner;
    HomeMine_AppListAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_unlogin)
    LinearLayout ll_unlogin;
    @BindView(R.id.ll_myasset)
    LinearLayout ll_myasset;

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(getActivity(), ll_head);
        setRightImgClickListener(R.drawable.ico_mine_setting);
        setTitle("钱包");
        // callBack is assigned when the instance is created, so it is already set here; it checks
        // login before opening the detail page.
        adapter = new HomeMine_AppListAdapter(mContext, callBack);
        // Four items per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        getbanner();
        product_list();
    }

    /**
     * Logged in with stored info: hides the prompt and shows money and score. Logged in without
     * stored info: leaves visibility and text unchanged. Logged out: shows the prompt and hides
     * the asset panel.
     */
    private void showUserInfo() {
        if (UserManager.isLogin(mContext)) {
            UserInfo info = UserManager.getUserInfo(mContext);
            if (info != null) {
                ll_unlogin.setVisibility(View.GONE);
                ll_myasset.setVisibility(View.VISIBLE);
                tv_balance.setText(info.money);
                tv_gold.setText(info.score);
            }
        } else {
            ll_unlogin.setVisibility(View.VISIBLE);
            ll_myasset.setVisibility(View.GONE);
        }
    }

    /**
     * Receives a GoodsInfo from the grid adapter; when the login check returns false, nothing
     * opens.
     */
    CommCallBack callBack = new CommCallBack() {
        @Override
        public void onResult(Object obj) {
            if (UserManager.isLoginAndShowLogin(mContext)) {
                GoodsInfo info = (GoodsInfo) obj;
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("info", info);
                startActivity(intent);
            }
        }
    };


    private void getbanner() {
        API_HomeMainManger.getbanner(mContext, 4, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce baseBean) {
                if (BaseResponce.Status_Success == baseBean.code) {
                    GetBannerReponce responce = (GetBannerReponce) baseBean;
                    // mContext must be a LifecycleOwner, such as the hosting activity, for the
                    // banner observer cast to succeed.
                    banner.setAdapter(new MyBannerImageAdapter(responce.data.content, callBack_ad)).addBannerLifecycleObserver((LifecycleOwner) mContext).setIndicator(new CircleIndicator(mContext));
                    // An empty list hides the banner and any other count shows it; failed or
                    // rejected requests leave it as it was.
                    if (banner.getAdapter().getItemCount() == 0) {
                        banner.setVisibility(View.GONE);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(BaseResponce baseBean) {
            }
        });
    }

    /**
     * Both outcomes dismiss the shared loading indicator first; a rejected request shows the
     * server message and a network failure shows the common error text.
     */
    private void product_list() {
        API_HomeMainManger.product_list(mContext, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce baseBean) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == baseBean.code) {
                    GetGoodListResponce responce = (GetGoodListResponce) baseBean;
                    adapter.setData(responce.data);
                } else {
                    CommToast.showToast(mContext, baseBean.msg);
                }
            }

            @Override
            public void onFailure(BaseResponce baseBean) {
                CommLoading.dismissLoading();
                CommToast.showToast(mContext, Constants.NET_ERROR);
            }
        });
    }
    // Banner item clicks are ignored.
    CommCallBack callBack_ad = new CommCallBack() {
        @Override
        public void onResult(Object obj) {
        }
    };
}
