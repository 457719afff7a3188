/*
 * Covers app start and the main screen's tabs. The first test launches into LoadingActivity,
 * accepts the agreement dialog (stored as the HasAccept preference) and backs out of MainActivity.
 * It then relaunches to check that no dialog appears and that MainActivity opens with the home
 * fragment, its two page tabs and the wallet view. The second test logs in two users in turn; only
 * the first is credited a score of 10. The third switches bottom tabs, which hide and show
 * fragments, and checks that both publish choices open AddTaskActivity with the matching type
 * extra.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.didida.dialog.FaBu_Dialog;
import com.android.didida.dialog.XieYi_Dialog;
import com.android.didida.manager.UserManager;
import com.android.didida.tool.SPUtil;
import com.android.didida.ui.activity.AddTaskActivity;
import com.android.didida.ui.activity.LoadingActivity;
import com.android.didida.ui.fragment.Home_Fragment_Main;
import com.android.didida.ui.fragment.Home_Fragment_Mine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J1 (launch and first-run agreement) and J2 (main screen tabs). */
public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchAsksForAgreementThenLaterLaunchesGoStraightOn() {
        Activity splash = launch();
        assertTrue(splash instanceof LoadingActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof XieYi_Dialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();
        // Agreeing must store HasAccept at once, because the relaunch below expects no dialog on
        // the strength of it.
        assertTrue(SPUtil.getBoolValue(splash, "HasAccept", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Back out of the main screen; the process lives on.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, next).setup();
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        // Runs this first instance through the rest of its lifecycle, so the relaunch starts after
        // a destroyed MainActivity, as after a real back press.
        first.pause().stop().destroy();

        // A later launch shows no dialog; the ad stand-in has no ad, so MainActivity follows.
        ShadowDialog.reset();
        Activity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // The splash starts MainActivity only after the looper has run, so the test waits for a
        // pending start before following it.
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        FragmentActivity main = followStart(again);
        assertTrue(main instanceof MainActivity);
        assertTrue(again.isFinishing());
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        // The two page tab titles must appear together and in this order in the home view's text.
        assertTrue(texts(home.getView()).contains("倒计时|正计时|"));
        // Pager page 1 is the count-up page, whose fragment carries type 1.
        assertEquals(1, page(main, 1).type);
        assertTrue(wallet(main).isShown());
    }

    /** The server grants the open bonus once a day per user; the app asks once a day per install. */
    @Test
    public void dailyGoldIsAskedForOncePerDay() {
        loginAs("13800000001");
        SPUtil.putValue(app(), "HasAccept", true);
        launch();
        idleUntil(() -> currentUser().score.equals("10"));
        loginAs("13800000002");
        launch();
        // A score of 0 is also the starting value, so waiting on the score would pass at once. The
        // check must come after the app's requests have been answered.
        idleUntilAnswered();
        assertEquals("0", currentUser().score);
    }

    @Test
    public void tabsShowTheirFragmentsAndPublishOpensAddTask() {
        FragmentActivity main = start(new Intent(app(), MainActivity.class));
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof Home_Fragment_Main);
        assertTrue(home.isVisible());

        click(main, R.id.ll_tab_mine);
        Fragment mine = null;
        // The loop keeps the last Home_Fragment_Mine found. If the tab click added none, mine
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home_Fragment_Mine) {
                mine = f;
            }
        }
        assertTrue(mine.isVisible());
        assertTrue(home.isHidden());
        click(main, R.id.ll_tab_home);
        assertTrue(home.isVisible());
        assertTrue(mine.isHidden());

        // Index 0 pairs with ll_dajishi and index 1 with ll_zhengjishi, so each pass expects the
        // type extra to equal the loop index.
        int[] choices = {R.id.ll_dajishi, R.id.ll_zhengjishi};
        for (int type = 0; type < 2; type++) {
            click(main, R.id.ll_fabu);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof FaBu_Dialog);
            sheet.findViewById(choices[type]).performClick();
            Intent add = shadowOf(main).getNextStartedActivity();
            assertEquals(AddTaskActivity.class.getName(), add.getComponent().getClassName());
            assertEquals(type, add.getIntExtra("type", -1));
        }
        // Both publish choices opened AddTaskActivity even though no user was logged in at any
        // point.
        assertFalse(UserManager.isLogin(main));
    }
}
