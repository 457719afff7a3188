/*
 * Shows the order passed in the Intent and lets the user pay for it either from the wallet or
 * through the Alipay SDK. initView preselects the wallet, and initData reads the order, fills the
 * labels and fetches the balance. On submit with the wallet, a password dialog collects the pay
 * password before goods_pay is sent. With Alipay, goods_pay returns a link for the SDK, and after
 * the SDK reports success pay_success confirms with the server. Both paths end in jumpSuccuss, and
 * currentPayMode is the shared state that picks the path and is sent with each request.
 */
package com.android.didida.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.didida.R;
import com.android.didida.bean.OrderInfo;
import com.android.didida.constant.Constants;
import com.android.didida.dialog.PayPassWord_Dialog;
import com.android.didida.event.Event_PaySuccess;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetAliPayInfoResponce;
import com.android.didida.responce.GetUserInfoResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.util.Util;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;

import org.greenrobot.eventbus.EventBus;

public class PayConfimActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.iv_select_qianbao)
    ImageView iv_select_qianbao;
    @BindView(R.id.iv_select_zhifubao)
    ImageView iv_select_zhifubao;


    /**
     * Read from the Intent extra "orderInfo" in initData. bindUI dereferences it and every payment
     * request sends its id, so the extra must be present.
     */
    OrderInfo orderInfo;


    /**
     * Both modes are final ints with constant initialisers, which makes them constant expressions
     * usable as switch labels in selectPayMode and onViewClicked. The values are also sent
     * unchanged as the mode argument of goods_pay and pay_success.
     */
    public final int PayMode_QianBao = 2;
    public final int PayMode_Ali = 0;
    /**
     * Starts as Alipay, but initView immediately switches it to the wallet, so the wallet is the
     * preselected method.
     */
    int currentPayMode = PayMode_Ali;
    /**
     * Kept in a field so the wallet payment callback can dismiss it only after the server accepts
     * the password; when the server rejects it, the dialog stays open for another attempt.
     */
    PayPassWord_Dialog payPassWordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payconfirm;
    }

    @Override
    protected void initView() {
        setTitle("支付订单");
        setLeftImgClickListener();
        selectPayMode(PayMode_QianBao);
    }


    @Override
    protected void initData() {
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        bindUI();

        getBalance();
    }

    private void bindUI() {

        tv_name.setText(orderInfo.name + " " + Util.numDecimalFormat(orderInfo.faceValue, 2) + orderInfo.unit);
        tv_money.setText(Util.numDecimalFormat(orderInfo.saleAmount, 2));
        tv_account.setText(orderInfo.customerName);


    }

    /**
     * Stores the mode and redraws both radio icons. Both are reset to unselected first and then
     * only the matching one is marked, so a value other than the two constants leaves neither
     * marked.
     */
    private void selectPayMode(int payMode) {

        currentPayMode = payMode;
        iv_select_qianbao.setImageResource(R.drawable.ico_unselect);
        iv_select_zhifubao.setImageResource(R.drawable.ico_unselect);

        switch (currentPayMode) {
            case PayMode_Ali:
                iv_select_zhifubao.setImageResource(R.drawable.ico_select);
                break;
            case PayMode_QianBao:
                iv_select_qianbao.setImageResource(R.drawable.ico_select);
                break;
        }

    }


    /**
     * Fetches the user profile, caches it through UserManager and shows its money field as the
     * balance. A failed or non-success reply leaves the label as it was.
     */
    private void getBalance() {
        API_HomeMainManger.getUserInfo(mContext, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {

                if (BaseResponce.Status_Success == responce.code) {
                    GetUserInfoResponce getUserInfoResponce = (GetUserInfoResponce) responce;
                    UserManager.saveUserInfo(mContext, getUserInfoResponce.data);

                    tv_balance.setText("（余额：" + getUserInfoResponce.data.money + "）");
                }

            }

            @Override
            public void onFailure(BaseResponce responce) {

            }
        });
    }


    @OnClick({R.id.ll_pay_qianbao, R.id.ll_pay_zhifubao, R.id.comm_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_qianbao:
                selectPayMode(PayMode_QianBao);
                break;
            case R.id.ll_pay_zhifubao:
                selectPayMode(PayMode_Ali);
                break;
            case R.id.comm_submit:


                // Wallet payments need the pay password first: the dialog's callback delivers it
                // as a String, and only then is the request sent. A new dialog is created on every
                // submit.
                if (currentPayMode == PayMode_QianBao) {


                    payPassWordDialog = new PayPassWord_Dialog(mContext);
                    payPassWordDialog.setCallBack(new CommCallBack() {
                        @Override
                        public void onResult(Object o) {

                            goods_Pay_QianBao((String) o);
                        }
                    });
                    payPassWordDialog.show();


                } else {
                    goods_Pay_Ali();
                }


                break;
        }
    }


    /**
     * Sends the order id, mode and password. On a success code it closes the password dialog and
     * calls jumpSuccuss; otherwise it shows the server message and keeps the dialog open.
     */
    private void goods_Pay_QianBao(String password) {

        CommLoading.showLoading(mContext);
        API_HomeMainManger.goods_pay(mContext, orderInfo.id, currentPayMode, password, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();

                if (BaseResponce.Status_Success == responce.code) {

                    CommToast.showToast(mContext, "交易成功");
                    payPassWordDialog.dismiss();
                    jumpSuccuss();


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
     * Alipay payments take two steps. goods_pay, sent with an empty password, returns a link that
     * is handed to the SDK as its order string, and the payment itself happens there.
     */
    private void goods_Pay_Ali() {

        CommLoading.showLoading(mContext);
        API_HomeMainManger.goods_pay(mContext, orderInfo.id, currentPayMode, "", new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();

                if (BaseResponce.Status_Success == responce.code) {
                    GetAliPayInfoResponce aliPayResponce = (GetAliPayInfoResponce) responce;
                    alipay(aliPayResponce.data.link);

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
     * Defers to BaseActivity; the switch has no cases, so no extra clicks are handled here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

        }
    }


    /**
     * orderString is the order string for the SDK, not the order object.
     */
    private void alipay(String orderString) {
        AliPay aliPay = new AliPay();

        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();

        alipayInfoImpli.setOrderInfo(orderString);
        // Only SDK success continues to pay_success. Failure and cancel just show a toast, leaving
        // the order unpaid so the user can submit again.
        EasyPay.pay(aliPay, this, alipayInfoImpli, new IPayCallback() {
            @Override
            public void success() {

                CommToast.showToast(mContext, "支付成功");
                pay_success();
            }

            @Override
            public void failed(int errorCode, String message) {
                CommToast.showToast(mContext, "支付失败");
            }

            @Override
            public void cancel() {
                CommToast.showToast(mContext, "支付取消");
            }
        });
    }

    /**
     * Reports the completed SDK payment for this order and mode to the server; only a success code
     * moves the screen on to the order list.
     */
    private void pay_success() {
        API_HomeMainManger.pay_success(mContext, orderInfo.id, currentPayMode, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();

                if (BaseResponce.Status_Success == responce.code) {
                    jumpSuccuss();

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
     * Posts Event_PaySuccess on the default EventBus for any subscribers, opens MyOrderActivity
     * and finishes this screen so going back does not return to the paid order.
     */
    private void jumpSuccuss() {

        EventBus.getDefault().post(new Event_PaySuccess());

        startActivity(new Intent(mContext, MyOrderActivity.class));
        finish();
    }

}
