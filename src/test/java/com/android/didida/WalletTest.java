/*
 * Drives the app's wallet tab end to end under Robolectric: logged-out and logged-in views, buying
 * a recharge product, paying from the wallet balance or through Alipay, and the order, reward,
 * gold and bank card screens. Each test logs in as a different phone number, so their server-side
 * orders, balances and gold do not mix. The static helpers chain screens together: buy goes from
 * MainActivity through the goods screen to the payment screen and waits for the balance to load.
 * The shared pieces are the orders and setPayPassword server calls and the PaidAliPay shadow,
 * which a test turns on with @Config.
 */
package com.android.didida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.didida.bean.GoodsInfo;
import com.android.didida.bean.OrderInfo;
import com.android.didida.dialog.PayPassWord_Dialog;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.responce.CreateOrderResponce;
import com.android.didida.responce.GetOrderListResponce;
import com.android.didida.ui.activity.AddBankCardActivity;
import com.android.didida.ui.activity.BankCardListActivity;
import com.android.didida.ui.activity.GoldListActivity;
import com.android.didida.ui.activity.GoodsDetailActivity;
import com.android.didida.ui.activity.LoginActivity;
import com.android.didida.ui.activity.MyOrderActivity;
import com.android.didida.ui.activity.PayConfimActivity;
import com.google.android.material.tabs.TabLayout;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J15-J21: wallet tab, buying a recharge product, paying by wallet and Alipay, orders and rewards, gold, bank cards. */
public class WalletTest extends AppTestBase {

    /** The billing service answering paid: only this test code makes it do so. */
    @Implements(AliPay.class)
    public static class PaidAliPay {
        @Implementation
        protected void pay(Activity activity, AlipayInfoImpli info, IPayCallback callback) {
            // Success is posted to the main looper, not called directly, so pay returns first and
            // the activity's code after the pay call runs before the success callback.
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    /** Opens a wallet row (gold, orders, cards) of a fresh MainActivity. */
    static <T extends Activity> T openFromWallet(int row) {
        Activity main = start(new Intent(app(), MainActivity.class));
        wallet(main).findViewById(row).performClick();
        return followStart(main);
    }

    /**
     * Waits until the list holds exactly rows items, has laid out at least one child and has no
     * pending adapter updates; otherwise getChildAt could return null or a stale row.
     */
    static RecyclerView list(View root, int rows) {
        RecyclerView list = root.findViewById(R.id.recyclerview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() > 0 && !list.hasPendingAdapterUpdates());
        return list;
    }

    /** Wallet tab → product → face value → account → 确定; returns the goods screen, the payment screen last. */
    static Activity[] buy(int product, int value, String account) {
        Activity main = start(new Intent(app(), MainActivity.class));
        RecyclerView grid = list(wallet(main), 3);
        grid.getChildAt(product).performClick();
        GoodsDetailActivity goods = followStart(main);
        RecyclerView values = goods.findViewById(R.id.recyclerview);
        // Waits until the face value row at the index exists; for example, value 2 needs at least
        // three laid-out children.
        idleUntil(() -> values.getChildCount() > value);
        values.getChildAt(value).performClick();
        ((EditText) goods.findViewById(R.id.et_account)).setText(account);
        click(goods, R.id.csb_ok);
        // The payment screen starts only after the order request answers, so the test waits for
        // the started intent before following it.
        idleUntil(() -> shadowOf(goods).peekNextStartedActivity() != null);
        PayConfimActivity pay = followStart(goods);
        TextView balance = pay.findViewById(R.id.tv_balance);
        // Waits for the balance to load, so a later payment click sees a loaded screen.
        idleUntil(() -> balance.getText().toString().contains("余额："));
        return new Activity[]{goods, pay};
    }

    /** Types digits on the pay password keypad of the dialog. */
    static void type(Dialog dialog, String digits) {
        keys(dialog.findViewById(R.id.paypassword_inputview), digits);
    }

    static void setPayPassword(String password) {
        // A response code of 200 means the server accepted the new pay password.
        assertEquals(200, call(cb -> API_HomeMainManger.wallet_password(app(), password, cb)).code);
    }

    static List<OrderInfo> orders() {
        // Reads the first page of up to 10 orders; the tests rely on index 0 being the newest
        // order.
        return ((GetOrderListResponce) call(cb -> API_HomeMainManger.goods_list(app(), 0, 10, cb))).data;
    }

    @Test
    public void walletTabShowsLoginRowThenBalanceGoldBannerAndProducts() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View wallet = wallet(main);
        RecyclerView grid = list(wallet, 3);
        assertTrue(texts(grid).startsWith("话费充值|视频会员|音乐会员|"));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_myasset).getVisibility());
        wallet.findViewById(R.id.ll_unlogin).performClick();
        // While logged out, clicking the login row starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loginAs("13900000015");
        call(cb -> API_HomeMainManger.gold_add(app(), 0, 3, cb));
        // Pausing and resuming makes the tab reload after login; the wait below needs the new gold
        // total of 20.
        controller.pause().resume();
        TextView gold = wallet.findViewById(R.id.tv_gold);
        idleUntil(() -> gold.getText().toString().equals("20"));
        assertEquals("100.00", text(wallet, R.id.tv_balance));
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_myasset).getVisibility());
        com.youth.banner.Banner banner = wallet.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getRealCount());
    }

    @Test
    public void buyingPicksAFaceValueAndAnAccountThenShowsTheOrderToPay() {
        loginAs("13900000016");
        Activity main = start(new Intent(app(), MainActivity.class));
        list(wallet(main), 3).getChildAt(0).performClick();
        // A phone parcels the intent it starts.
        Parcel parcel = Parcel.obtain();
        shadowOf(main).peekNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GoodsInfo parcelled = (GoodsInfo) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("info");
        assertEquals(4, parcelled.faceValueList.size());
        GoodsDetailActivity goods = followStart(main);
        RecyclerView values = list(goods.getWindow().getDecorView(), 4);
        assertTrue(texts(values).startsWith("10.00元|售价￥9.90|原价￥10.00|30.00元|"));
        View ok = goods.findViewById(R.id.csb_ok);
        // The confirm button stays disabled until a face value is chosen.
        assertFalse(ok.isEnabled());

        values.getChildAt(1).performClick();
        assertTrue(ok.isEnabled());
        click(goods, R.id.csb_ok);
        // With an empty account the click only shows a toast and starts no screen.
        assertEquals("请输入账号", toast());
        assertNull(shadowOf(goods).getNextStartedActivity());

        ((EditText) goods.findViewById(R.id.et_account)).setText("13911112222");
        click(goods, R.id.csb_ok);
        idleUntil(() -> shadowOf(goods).peekNextStartedActivity() != null);
        PayConfimActivity pay = followStart(goods);
        assertEquals("话费充值 30.00元", text(pay, R.id.tv_name));
        // The second face value, 30.00, sells at 29.70, the same 0.99 ratio as 10.00 at 9.90.
        assertEquals("29.70", text(pay, R.id.tv_money));
        assertEquals("13911112222", text(pay, R.id.tv_account));
        TextView balance = pay.findViewById(R.id.tv_balance);
        idleUntil(() -> balance.getText().toString().equals("（余额：100.00）"));
        // Going to the payment screen already created an order on the server, still unpaid with
        // status "0".
        assertEquals("0", orders().get(0).orderStatus);
    }

    @Test
    public void walletPaymentWithThePasswordPaysClosesTheGoodsScreenAndOpensTheOrders() {
        loginAs("13900000017");
        setPayPassword("246810");
        Activity[] screens = buy(0, 0, "13922223333");
        click(screens[1], R.id.comm_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPassWord_Dialog);
        // Typing the six digits is what submits the password; no separate confirm click follows.
        type(dialog, "246810");
        idleUntil(() -> "交易成功".equals(toast()));
        assertFalse(dialog.isShowing());
        // A wallet payment finishes both the goods screen and the payment screen.
        assertTrue(screens[0].isFinishing());
        assertTrue(screens[1].isFinishing());
        MyOrderActivity orders = followStart(screens[1]);
        assertTrue(texts(list(orders.getWindow().getDecorView(), 1)).contains("已支付"));
        // Product 0, face value 0 costs 9.90, so the balance of 100.00 drops to 90.10.
        assertEquals("90.10", currentUser().money);
    }

    @Test
    public void walletPaymentNeedsTheSetPasswordAndEnoughMoney() {
        loginAs("13900000018");
        // Face value 2 of product 1 costs more than the 100.00 balance, so the last attempt below
        // fails for lack of money.
        Activity[] screens = buy(1, 2, "vip-account");
        click(screens[1], R.id.comm_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, "111111");
        // The same dialog stays open and is reused for every attempt below.
        idleUntil(() -> "请先设置支付密码".equals(toast()));

        // The password is set only now, so the first attempt above failed for having none and the
        // next one fails on a wrong password.
        setPayPassword("135790");
        type(dialog, "111111");
        idleUntil(() -> "支付密码错误".equals(toast()));
        type(dialog, "135790");
        idleUntil(() -> "余额不足".equals(toast()));
        assertTrue(dialog.isShowing());
        assertFalse(screens[1].isFinishing());
        // After all three failures the order is still unpaid and the balance is unchanged.
        assertEquals("0", orders().get(0).orderStatus);
        assertEquals("100.00", currentUser().money);
    }

    @Test
    public void alipayPaymentEndsUnpaid() {
        loginAs("13900000019");
        Activity[] screens = buy(0, 0, "13933334444");
        click(screens[1], R.id.ll_pay_zhifubao);
        click(screens[1], R.id.comm_submit);
        // Without the PaidAliPay shadow the Alipay path reports failure, and no password dialog
        // appears.
        idleUntil(() -> "支付失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayPassWord_Dialog);
        assertFalse(screens[1].isFinishing());
        assertEquals("0", orders().get(0).orderStatus);
        assertEquals("100.00", currentUser().money);
    }

    @Test
    @Config(shadows = PaidAliPay.class)
    public void alipayPaymentThatTheBillingServiceAnswersPaidMarksTheOrderPaid() {
        loginAs("13900000020");
        Activity[] screens = buy(0, 0, "13944445555");
        click(screens[1], R.id.ll_pay_zhifubao);
        click(screens[1], R.id.comm_submit);
        idleUntil(() -> screens[1].isFinishing());
        assertTrue(screens[0].isFinishing());
        assertEquals(MyOrderActivity.class.getName(), shadowOf(screens[1]).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", orders().get(0).orderStatus);
        // Alipay marks the order paid with status "1" and leaves the wallet balance at 100.00.
        assertEquals("100.00", currentUser().money);
    }

    @Test
    public void ordersAndRewardsListTheServersRecords() {
        loginAs("13900000021");
        setPayPassword("112233");
        // data.product.id of the created order response is the order id that goods_pay expects.
        String paid = ((CreateOrderResponce) call(cb -> API_HomeMainManger.goods_addorder(app(), "acc-paid", "9.9", "1", "11", cb))).data.product.id;
        call(cb -> API_HomeMainManger.goods_pay(app(), paid, 2, "112233", cb));
        // This second order is never paid, so the list should show it as waiting for payment.
        call(cb -> API_HomeMainManger.goods_addorder(app(), "acc-open", "8.0", "1", "31", cb));

        MyOrderActivity activity = openFromWallet(R.id.ll_myorder);
        ViewGroup pages = activity.findViewById(R.id.viewpager);
        // Waits for both tab pages, orders and rewards, to be attached before reading their lists.
        idleUntil(() -> pages.getChildCount() == 2);
        RecyclerView orderList = list(pages.getChildAt(0), 2);
        // Each row spans the full width of its list.
        assertEquals(orderList.getWidth(), orderList.getChildAt(0).getWidth());
        // The newest order, acc-open, comes first.
        assertTrue(texts(orderList.getChildAt(0)).startsWith("音乐会员|待支付|面值：|1.00个月|价格：|8.00|账号：|acc-open|"));
        assertTrue(texts(orderList.getChildAt(1)).startsWith("话费充值|已支付|面值：|10.00元|价格：|9.90|账号：|acc-paid|"));
        orderList.getChildAt(0).performClick();
        // Clicking an unpaid order reopens the payment screen, passing the order as the
        // "orderInfo" extra.
        Intent payIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayConfimActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("acc-open", ((OrderInfo) payIntent.getSerializableExtra("orderInfo")).customerName);

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView rewardList = list(pages.getChildAt(1), 2);
        assertEquals(rewardList.getWidth(), rewardList.getChildAt(0).getWidth());
        // The timestamp is matched loosely with a regex; the wallet purchase of 9.90 shows as
        // -9.90, above the +100.00 entry.
        assertTrue(texts(rewardList.getChildAt(0)).matches("购买话费充值\\|[-0-9: ]+\\|-9.90\\|"));
        assertTrue(texts(rewardList.getChildAt(1)).matches("注册奖励\\|[-0-9: ]+\\|\\+100.00\\|"));
        rewardList.getChildAt(0).performClick();
        // Reward rows do nothing when clicked.
        assertNull(shadowOf(activity).getNextStartedActivity());

        call(cb -> API_HomeMainManger.goods_addorder(app(), "acc-new", "9.9", "1", "11", cb));
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        // The list shows the order created after it opened only after an explicit refresh, which
        // brings it to 3 rows with acc-new on top.
        refresh(pages.getChildAt(0));
        assertTrue(texts(list(pages.getChildAt(0), 3).getChildAt(0)).contains("acc-new"));
    }

    @Test
    public void goldRecordListsTheGoldEarned() {
        loginAs("13900000022");
        call(cb -> API_HomeMainManger.gold_add(app(), 0, 0, cb));
        call(cb -> API_HomeMainManger.gold_add(app(), 0, 1, cb));
        GoldListActivity activity = openFromWallet(R.id.ll_gold);
        RecyclerView gold = list(activity.getWindow().getDecorView(), 2);
        // The two gold entries are listed newest first, the second gold_add call on top.
        assertTrue(texts(gold.getChildAt(0)).matches("添加倒计时\\|[-0-9: ]+\\|\\+5.00\\|"));
        assertTrue(texts(gold.getChildAt(1)).matches("每日打开\\|[-0-9: ]+\\|\\+10.00\\|"));

        call(cb -> API_HomeMainManger.gold_add(app(), 0, 3, cb));
        // After a refresh, the third gold entry heads the list.
        refresh(activity.getWindow().getDecorView());
        assertTrue(texts(list(activity.getWindow().getDecorView(), 3).getChildAt(0)).startsWith("分享|"));
    }

    @Test
    public void bankCardScreensOpenWithTitleAndControls() {
        loginAs("13900000023");
        BankCardListActivity cards = openFromWallet(R.id.ll_card);
        assertEquals("银行卡", text(cards, R.id.tv_title));
        // texts of the add button's view gives its label followed by the separator.
        assertEquals("添加银行卡|", texts(cards.findViewById(R.id.cs_add)));
        click(cards, R.id.cs_add);
        AddBankCardActivity add = followStart(cards);
        assertEquals("添加银行卡", text(add, R.id.tv_title));
    }
}
