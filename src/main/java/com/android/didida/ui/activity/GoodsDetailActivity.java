/*
 * Recharge screen for one product. initData takes the GoodsInfo passed in the intent under "info",
 * and product_detail loads its face values into a three-column grid. Selecting a value fires
 * callBack, which enables the submit button. Submitting runs goods_addorder, which sends the
 * account text, the selected price, a count of 1 and the face value id, then opens
 * PayConfimActivity with the returned order. A retry in MultiStateView repeats the detail request,
 * and an Event_PaySuccess closes this screen.
 */
package com.android.didida.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.didida.R;
import com.android.didida.adapter.GoodValueListAdapter;
import com.android.didida.bean.GoodsInfo;
import com.android.didida.bean.GoodsValueInfo;
import com.android.didida.constant.Constants;
import com.android.didida.event.Event_PaySuccess;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.CreateOrderResponce;
import com.android.didida.responce.GetGoodDetailResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.view.Comm_SubmitBtnView;
import com.android.didida.ui.view.GridSpacingItemDecoration;
import com.android.didida.ui.view.MultiStateView;
import com.android.didida.util.Util;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailActivity extends BaseActivity {
    /**
     * Set in initData from the intent; product_detail reads info.id, so the extra must be present.
     */
    GoodsInfo info;
    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.csb_ok)
    Comm_SubmitBtnView csb_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_account)
    EditText et_account;

    GoodValueListAdapter adapter;
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        setTitle("充值");
        setLeftImgClickListener();
        // White back icon and white title text, used with the header that ImmersionBar places
        // under the status bar.
        setLeftImgResouce(R.drawable.ico_public_back_white);
        tv_title.setTextColor(Color.WHITE);

        // The header is looked up without binding; ImmersionBar adjusts it for the status bar only
        // if the layout has it.
        View headView = findViewById(R.id.ll_head1);
        if (headView != null) {
            ImmersionBar.setTitleBar(this, headView);
        }

        // Stays off until callBack sees a selected face value.
        csb_ok.setEnabled(false);
        // Shows the loading view until product_detail answers.
        multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
        multiplestatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiplestatusView.setViewState(MultiStateView.ViewState.LOADING);
                product_detail();
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter gets callBack so that selection changes can update csb_ok.
        adapter = new GoodValueListAdapter(mContext, callBack);
        recyclerview.setAdapter(adapter);

        // The 10dp gap is converted to pixels for the current screen density.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, Util.dip2px(mContext, 10), false));


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    // Enables the submit button only while a face value is selected
    CommCallBack callBack = new CommCallBack() {
        @Override
        public void onResult(Object value) {
            if (adapter.getCuurrentSelect() == null) {
                csb_ok.setEnabled(false);
            } else {
                csb_ok.setEnabled(true);
            }
        }
    };


    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is missing.
        info = (GoodsInfo) getIntent().getSerializableExtra("info");

        product_detail();
    }

    private void product_detail() {
        API_HomeMainManger.product_detail(mContext, info.id, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {

                // Content is shown before the status check; the else branch below switches to the
                // error view.
                multiplestatusView.setViewState(MultiStateView.ViewState.CONTENT);

                if (BaseResponce.Status_Success == responce.code) {
                    GetGoodDetailResponce goodDetailResponce = (GetGoodDetailResponce) responce;
                    adapter.setData(goodDetailResponce.data.faceValueList);

                    // Focus and keyboard move to the account field only after the face values have
                    // loaded.
                    et_account.setFocusable(true);
                    et_account.requestFocus();
                    Util.showKeyBoard(true, mContext, et_account);
                } else {
                    // A server-side error shows the error view, as a failed request does.
                    multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
                    CommToast.showToast(mContext, responce.msg);
                }
            }

            @Override
            public void onFailure(BaseResponce responce) {
                multiplestatusView.setViewState(MultiStateView.ViewState.ERROR);
                CommToast.showToast(mContext, Constants.NET_ERROR);

            }
        });
    }

    private void goods_addorder() {
        // This local info hides the field: it is the selected face value, not the product.
        GoodsValueInfo info = adapter.getCuurrentSelect();
        // Without a selection nothing happens, which matches csb_ok being disabled in that case.
        if (info == null) {
            return;
        }

        String phone = et_account.getText().toString();
        // Appending "" turns the price and id into strings for the request; the count is always
        // "1".
        String amount = info.currentPrice + "";
        String count = "1";
        String faceValueId = info.id + "";

        // The account is checked only after a face value is selected.
        if (TextUtils.isEmpty(phone)) {
            CommToast.showToast(mContext, "请输入账号");
            return;
        }


        CommLoading.showLoading(mContext);
        API_HomeMainManger.goods_addorder(mContext, phone, amount, count, faceValueId, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == responce.code) {
                    CreateOrderResponce orderResponce = (CreateOrderResponce) responce;

                    // Passes the product from the created order; this screen stays underneath
                    // until an Event_PaySuccess arrives.
                    Intent i = new Intent(mContext, PayConfimActivity.class);
                    i.putExtra("orderInfo", orderResponce.data.product);
                    startActivity(i);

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


    @OnClick({R.id.csb_ok, R.id.ll_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csb_ok:

                goods_addorder();

                break;
            case R.id.ll_kefu:
                // The ll_kefu entry copies a fixed string to the clipboard through Util.copy.
                Util.copy(mContext, "1234567890", true);
                break;
        }
    }


    /**
     * Closes this screen when a payment success event is delivered on the main thread, so leaving
     * the payment screen does not return here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event_PaySuccess event) {
        finish();
    }
}
