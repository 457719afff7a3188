/*
 * Robolectric tests of login, agreements, settings, phone change, pay password and session expiry,
 * driven through the real activities. Each test works the UI with AppTestBase helpers, waits for
 * the replies of the server field with idleUntil, then checks the toast, the stored UserManager
 * state and, where relevant, what server reports. loginAs sets up a logged-in user first, and
 * followStart opens the activity the previous one started. ActivityController is kept where a test
 * must pause and resume a screen to trigger its refresh.
 */
package com.android.didida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.CreateOrderResponce;
import com.android.didida.ui.activity.EditPhoneActivity;
import com.android.didida.ui.activity.LoginActivity;
import com.android.didida.ui.activity.SetPasswordActivity;
import com.android.didida.ui.activity.SettingActivity;
import com.android.didida.ui.activity.YingSiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** J4 log in, J5 agreements, J22 settings and version check, J23 change phone, J24 pay password, J25 log out / 401. */
public class AccountTest extends AppTestBase {

    /**
     * A fresh SettingActivity on each call, so its rows reflect the login state at that moment.
     */
    private static SettingActivity settings() {
        return start(new Intent(app(), SettingActivity.class));
    }

    @Test
    public void logInBySmsCodeFromTheWalletRow() {
        // The controller is kept so that main can be paused and resumed later to refresh the
        // wallet.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View wallet = wallet(main.get());
        wallet.findViewById(R.id.ll_unlogin).performClick();
        LoginActivity login = followStart(main.get());

        // The agreement is ticked first; loginChecksInputAgreementAndCodeAndCountsDown shows that
        // sending a code fails without it.
        click(login, R.id.ll_xieyi);
        type(login, R.id.et_account, "13800000401");
        click(login, R.id.tv_sendcode);
        // Waits for both the issued code and the disabled button, so the countdown has started
        // before its first text is read.
        idleUntil(() -> server.lastCode("13800000401") != null && !login.findViewById(R.id.tv_sendcode).isEnabled());
        assertEquals("59秒后重新获取", text(login, R.id.tv_sendcode));
        type(login, R.id.et_code, server.lastCode("13800000401"));
        click(login, R.id.csb_login);
        idleUntil(login::isFinishing);

        assertEquals("登录成功", toast());
        assertTrue(UserManager.isLogin(app()));
        // Checks both the locally stored user and the server's current user.
        assertEquals("13800000401", UserManager.getUserInfo(app()).mobile);
        assertEquals("13800000401", currentUser().mobile);

        // Back on the wallet tab the user's balance shows.
        main.pause().resume();
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_unlogin).getVisibility());
        // Balance is shown with two decimals.
        assertEquals("100.00", text(wallet, R.id.tv_balance));
    }

    @Test
    public void loginChecksInputAgreementAndCodeAndCountsDown() {
        LoginActivity login = start(new Intent(app(), LoginActivity.class));
        View button = login.findViewById(R.id.csb_login);
        // A ten-digit number keeps the button disabled even with a four-digit code, 11 digits
        // enable it, and a three-digit code disables it again.
        type(login, R.id.et_account, "1380000040");
        type(login, R.id.et_code, "1234");
        assertFalse(button.isEnabled());
        type(login, R.id.et_account, "13800000402");
        assertTrue(button.isEnabled());
        type(login, R.id.et_code, "123");
        assertFalse(button.isEnabled());

        // Without the agreement ticked neither a code is sent nor a login tried.
        click(login, R.id.tv_sendcode);
        assertEquals("请勾选下方登录相关服务选项", toast());
        // Cleared so the next assertion sees only the toast from the login attempt.
        ShadowToast.reset();
        type(login, R.id.et_code, "1234");
        click(login, R.id.csb_login);
        assertEquals("请勾选下方登录相关服务选项", toast());
        // No code was issued for the number while the agreement was unticked.
        assertNull(server.lastCode("13800000402"));

        click(login, R.id.ll_xieyi);
        click(login, R.id.tv_sendcode);
        idleUntil(() -> server.lastCode("13800000402") != null);
        // Picks a code that surely differs from the real one: 4321 if the server sent 1234,
        // otherwise 1234.
        String wrong = server.lastCode("13800000402").equals("1234") ? "4321" : "1234";
        type(login, R.id.et_code, wrong);
        click(login, R.id.csb_login);
        idleUntil(() -> "验证码错误".equals(toast()));
        assertFalse(UserManager.isLogin(app()));
        assertFalse(login.isFinishing());

        // The code button comes back after 60 s of the app's clock.
        assertFalse(login.findViewById(R.id.tv_sendcode).isEnabled());
        // Runs the main looper 61 s ahead, past the 60 s countdown.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(login.findViewById(R.id.tv_sendcode).isEnabled());
        assertEquals("获取验证码", text(login, R.id.tv_sendcode));
    }

    @Test
    public void agreementsOpenFromLoginAndSettings() {
        LoginActivity login = start(new Intent(app(), LoginActivity.class));
        SettingActivity settings = settings();
        // Each row holds the screen, the link's view id and the expected title; every link must
        // open YingSiActivity, whose body starts with that title and a newline.
        Object[][] links = {{login, R.id.tv_xieyi, "用户协议"}, {login, R.id.tv_gongyue, "隐私政策"},
                {settings, R.id.tv_xieyi, "用户协议"}, {settings, R.id.tv_yingsi, "隐私政策"}};
        for (Object[] link : links) {
            click((Activity) link[0], (Integer) link[1]);
            YingSiActivity page = followStart((Activity) link[0]);
            assertEquals(link[2], text(page, R.id.tv_title));
            assertTrue(text(page, R.id.tv_text).startsWith(link[2] + "\n"));
        }
    }

    @Test
    public void settingsShowVersionAndOfferNewerVersionOnly() {
        Activity main = start(new Intent(app(), MainActivity.class));
        wallet(main).findViewById(R.id.public_title_right_img).performClick();
        SettingActivity settings = followStart(main);
        // Logged out, the edit-info and logout rows are hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_edit_info).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.csb_logout).getVisibility());
        // The version row is a compound view whose value sits in its ctv_content child.
        assertEquals("v 1.0.0", text(settings.findViewById(R.id.tv_version), R.id.ctv_content));

        click(settings, R.id.tv_version);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Confirming the update dialog with these notes must start an ACTION_VIEW intent for the
        // download link.
        confirm("1. 优化倒计时显示\n2. 修复已知问题");
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.example.com/didida.apk", download.getDataString());

        // Installed version equal to the server's: no dialog, a toast says it is up to date.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.0.1";
        // Cleared so the null check below only sees dialogs opened by this second click.
        ShadowDialog.reset();
        click(settings, R.id.tv_version);
        idleUntil(() -> "已是最新版本".equals(toast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void changePhoneRefusesSameNumberThenServerKnowsNewOne() {
        loginAs("13800000403");
        SettingActivity settings = settings();
        click(settings, R.id.ctv_editphone);
        ActivityController<EditPhoneActivity> screen = Robolectric.buildActivity(
                EditPhoneActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        EditPhoneActivity edit = screen.get();

        // The code on record before the attempt; it must be unchanged afterwards, so the
        // same-number request sent nothing.
        String sent = server.lastCode("13800000403");
        type(edit, R.id.et_account, "13800000403");
        click(edit, R.id.tv_sendcode);
        assertEquals("新手机号不能和原手机号相同，请重新输入", toast());
        assertEquals(sent, server.lastCode("13800000403"));

        type(edit, R.id.et_account, "13800000404");
        click(edit, R.id.tv_sendcode);
        idleUntil(() -> "发送成功".equals(toast()));
        type(edit, R.id.et_code, server.lastCode("13800000404"));
        click(edit, R.id.csb_login);
        idleUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("13800000404", currentUser().mobile);

        // Once the screen is gone, its resend countdown stops.
        screen.destroy();
        // Text read right after destruction must stay the same 3 s later.
        String countdown = text(edit, R.id.tv_sendcode);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(countdown, text(edit, R.id.tv_sendcode));
    }

    @Test
    public void payPasswordIsSetThenChangedAndPaysWithIt() {
        loginAs("13800000405");
        // Kept as a controller so settings can be paused and resumed after the password screen
        // closes.
        ActivityController<SettingActivity> settings =
                Robolectric.buildActivity(SettingActivity.class, new Intent(app(), SettingActivity.class)).setup();
        click(settings.get(), R.id.ctv_setpaypwd);
        SetPasswordActivity set = followStart(settings.get());
        assertEquals("设置支付密码", text(set, R.id.tv_title));
        // Splitting with limit -1 counts occurrences: one prompt in the window's texts yields two
        // parts, so 2 - 1 = 1.
        assertEquals(1, texts(set.getWindow().getDecorView()).split("请输入6位数字支付密码", -1).length - 1);
        keys(set.findViewById(R.id.ppv_keypad), "123456");
        idleUntil(set::isFinishing);
        assertEquals("保存成功", toast());

        // Back on the settings screen the user info is refreshed, so the next visit says 修改.
        settings.pause().resume();
        // Waits until the refreshed user info reports payPasswordType 1.
        idleUntil(() -> UserManager.getUserInfo(app()).payPasswordType == 1);
        click(settings.get(), R.id.ctv_setpaypwd);
        assertEquals("修改支付密码", text(followStart(settings.get()), R.id.tv_title));

        // The wallet payment accepts that password.
        CreateOrderResponce order = (CreateOrderResponce) call(cb ->
                API_HomeMainManger.goods_addorder(app(), "13800000405", "9.9", "1", "11", cb));
        String orderId = order.data.product.id;
        assertEquals(BaseResponce.Status_Success, call(cb -> API_HomeMainManger.goods_pay(app(), orderId, 2, "123456", cb)).code);
    }

    @Test
    public void logoutClearsSessionAndLoggedInRows() {
        loginAs("13800000406");
        SettingActivity settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_edit_info).getVisibility());
        click(settings, R.id.csb_logout);
        // Logout is accepted through the confirmation dialog with this message.
        confirm("确定退出登录?");
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.isLogin(app()));
        assertNull(UserManager.getUserInfo(app()));
        // A new settings screen confirms the logged-in rows stay hidden after logout.
        SettingActivity again = settings();
        assertEquals(View.GONE, again.findViewById(R.id.ll_edit_info).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.csb_logout).getVisibility());
    }

    @Test
    public void expiredSessionLogsOutAndOpensOneLogin() {
        loginAs("13800000407");
        // Overwrites the token so every request gets 401.
        UserManager.saveToken(app(), "expired");
        Activity main = start(new Intent(app(), MainActivity.class));
        for (int i = 0; i < 3; i++) {
            assertEquals(401, call(cb -> API_HomeMainManger.getUserInfo(main, cb)).code);
        }
        assertEquals("登录状态已失效，请重新登录", toast());
        assertFalse(UserManager.isLogin(app()));
        assertNull(UserManager.getUserInfo(app()));
        int logins = 0;
        // Drains every activity main started and counts those aimed at LoginActivity; three 401
        // replies must open exactly one.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            logins += LoginActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }
}
