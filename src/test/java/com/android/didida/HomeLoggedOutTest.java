/*
 * Drives MainActivity's home tab with no user logged in, through three cases. In the first, the
 * countdown page lists demo tasks and a banner, and both a task tap and the count-up page's login
 * link start LoginActivity. In the second, a demo fetch fails against a closed port, then the
 * retry succeeds once the host points back at the test server. In the third, a count-up
 * pull-to-refresh must settle after the session is dropped mid-list. Views are read straight from
 * the ViewPager's children, and each check waits on a looper-driven condition rather than a fixed
 * delay.
 */
package com.android.didida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.didida.manager.Config;
import com.android.didida.manager.UserManager;
import com.android.didida.ui.activity.LoginActivity;
import com.android.didida.ui.fragment.Home_DaoJiShiFragment;
import com.android.didida.ui.fragment.Home_Fragment_Main;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

/** J3: the home tab when nobody is logged in. */
public class HomeLoggedOutTest extends AppTestBase {

    @Test
    public void countdownPageShowsDemoTasksAndCountUpPageAsksForLogin() {
        FragmentActivity main = start(new Intent(app(), MainActivity.class));
        View home = Home_Fragment_Main.newInstance().getView();
        ViewPager pager = home.findViewById(R.id.viewpager);
        View countdown = pager.getChildAt(0);
        RecyclerView list = countdown.findViewById(R.id.swipemenurecyclerview);
        // Both conditions are needed because the adapter count can reach 3 before any row view is
        // laid out, and texts(list) would then miss the demo titles.
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertTrue(texts(list), texts(list).contains("距离元旦还有"));
        Banner banner = countdown.findViewById(R.id.banner);
        idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A task action asks for login instead of opening the task.
        list.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        LoginActivity.isOpen = false; // that login screen was closed again

        pager.setCurrentItem(1);
        // getChildAt(1) below is only valid once the pager holds two children.
        idleUntil(() -> pager.getChildCount() == 2);
        View countUp = pager.getChildAt(1);
        assertTrue(countUp.findViewById(R.id.ll_unlogin).isShown());
        countUp.findViewById(R.id.tv_login).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void retryAfterAFailedDemoFetchShowsTheDemoTasks() throws Exception {
        // Binding port 0 picks a free port, and closing the socket at the end of the try leaves
        // nothing listening there. The first demo fetch therefore fails, and the page must show
        // its retry view.
        try (ServerSocket closed = new ServerSocket(0)) {
            Config.SERVER_HOST = "http://127.0.0.1:" + closed.getLocalPort();
        }
        FragmentActivity main = start(new Intent(app(), MainActivity.class));
        Home_DaoJiShiFragment countdown = page(main, 0);
        View retry = countdown.getView().findViewById(R.id.msv_retry);
        idleUntil(retry::isShown);

        Config.SERVER_HOST = server.url(); // the network is back
        // The click comes only after the host change, because the test expects the retry to fetch
        // from the host now held in Config.SERVER_HOST.
        retry.performClick();
        idleUntil(() -> titles(countdown).size() == 3);
    }

    @Test
    public void countUpPullEndsOnceTheSessionHasGone() {
        loginAs("13900000031");
        // The start is 86,400,000 ms, one day, before now, so this is the one running count-up
        // task the page must list.
        addTask("戒烟", 1, "4", System.currentTimeMillis() - 86_400_000L, 0);
        FragmentActivity main = start(new Intent(app(), MainActivity.class));
        Home_DaoJiShiFragment countup = page(main, 1);
        idleUntil(() -> titles(countup).size() == 1);

        UserManager.logout(app()); // the session ends while the list shows
        refresh(countup.getView());
        // Three seconds of looper time lets the refresh request end. The state check then requires
        // the refresh header to be back at None, not left in a refreshing state.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        SmartRefreshLayout pull = countup.getView().findViewById(R.id.smartrefreshlayout);
        assertEquals(RefreshState.None, pull.getState());
        assertTrue(countup.getView().findViewById(R.id.ll_unlogin).isShown());
    }
}
