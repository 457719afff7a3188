/*
 * Checks the logged-in task list on the two home pages, and the detail screen, against tasks
 * seeded for each user. Each test seeds tasks with addTask, starts MainActivity and takes
 * page(main, 0) as countdown and page(main, 1) as count-up. It waits for titles() to settle before
 * reading rows by position. The arithmetic test compares the days and hh:mm:ss on screen with
 * count() of the time to or since a target, bracketing each reading between two clock reads in
 * assertCounts. The helpers at the end find the home fragment, pick a tag from the filter popup,
 * collect timer threads, open a detail and format expected dates and counts.
 */
package com.android.didida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.didida.bean.TaskInfo;
import com.android.didida.ui.activity.TaskDetailActivity;
import com.android.didida.ui.fragment.Home_DaoJiShiFragment;
import com.android.didida.ui.view.HomeList_DaoJiShi_View;
import com.android.didida.ui.view.HomeList_Top_View;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.LongUnaryOperator;
import java.util.function.Supplier;

/**
 * J6 (task list), J7 (colour-tag filter), J10 (delete and pin from the swipe menu), J11 (task
 * detail), and the count-down / count-up arithmetic of the rows and the detail.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class TaskListTest extends AppTestBase {
    /**
     * One day in milliseconds; targets are built as now plus or minus multiples of it.
     */
    static final long DAY = 86_400_000L;
    /**
     * Indexed by Date.getDay(), which returns 0 for Sunday, so the array must start with Sunday.
     */
    static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Test
    public void listsTheUsersTasksPinnedFirstPerPageWithRefreshAndLoadMore() {
        loginAs("13900000011");
        FragmentActivity main = start(new Intent(app(), MainActivity.class));
        Home_DaoJiShiFragment countdown = page(main, 0), countup = page(main, 1);
        // Just after login, with no tasks, the countdown page shows ll_unlogin and hides the
        // refresh layout. The tasks below are added after the page loaded, so a refresh is needed
        // to see them.
        idleUntil(() -> countdown.getView().findViewById(R.id.ll_unlogin).isShown());
        assertFalse(countdown.getView().findViewById(R.id.smartrefreshlayout).isShown());

        long now = System.currentTimeMillis();
        // Ten days and one hour ahead. The extra hour keeps the whole-day count at 10 even after
        // some seconds pass, which tv_day checks below.
        String birthdayTarget = addTask("生日", 0, "3", now + 10 * DAY + 3_600_000, 0);
        // Pinned (last argument 1) although its target is later than the birthday's, so it must
        // head the list.
        String pinned = addTask("考试", 0, "1", now + 20 * DAY, 1);
        // Five days and one hour ago, so the count-up row shows 5 whole days.
        String since = addTask("戒烟", 1, "4", now - 5 * DAY - 3_600_000, 0);
        // Twenty far-off tasks, 100 to 119 days out, bring the countdown tasks to 22. The first
        // page of 20 cannot hold them all, leaving 2 for load-more.
        for (int i = 0; i < 20; i++) {
            addTask("远" + i, 0, "0", now + (100 + i) * DAY, 0);
        }
        refresh(countdown.getView());
        idleUntil(() -> titles(countdown).size() == 20);
        assertEquals("考试", titles(countdown).get(0));
        assertEquals("生日", titles(countdown).get(1));
        // Position 0 is the pinned row. It uses a different layout, with htv_ ids and a background
        // chosen by tag.
        View top = row(countdown, 0);
        assertEquals("考试", text(top, R.id.htv_title));
        assertEquals("目标日：" + dateAndWeek(pinned), text(top, R.id.htv_date));
        assertEquals(R.drawable.img_taskdetail_bg2, resOf(top.findViewById(R.id.htv_bg)));
        View birthday = row(countdown, 1);
        assertEquals("生日", text(birthday, R.id.tv_title));
        assertEquals("10", text(birthday, R.id.tv_day));
        assertEquals("目标日：" + dateAndWeek(birthdayTarget), text(birthday, R.id.tv_time));
        // Row backgrounds are numbered one above the tag: tag "3" gives tagbg4, just as tag "1"
        // gave bg2 on the pinned row.
        assertEquals(R.drawable.ico_homelist_tagbg4, resOf(birthday.findViewById(R.id.iv_img)));
        // The countdown row shows hp_progress; the count-up row below must hide it.
        assertTrue(birthday.findViewById(R.id.hp_progress).isShown());
        Banner banner = countdown.getView().findViewById(R.id.banner);
        idleUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(1, banner.getRealCount());

        ((SmartRefreshLayout) countdown.getView().findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        // Load-more appends the remaining two far tasks, making 22.
        idleUntil(() -> titles(countdown).size() == 22);

        ((TabLayout) home(main).getView().findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        refresh(countup.getView());
        idleUntil(() -> titles(countup).size() == 1);
        assertEquals(1, ((ViewPager) home(main).getView().findViewById(R.id.viewpager)).getCurrentItem());
        View quit = row(countup, 0);
        assertEquals("戒烟", text(quit, R.id.tv_title));
        assertEquals("开始：" + dateAndWeek(since), text(quit, R.id.tv_time));
        // Five days and one hour elapsed shows as 5, so only whole days count.
        assertEquals("5", text(quit, R.id.tv_day));
        assertFalse(quit.findViewById(R.id.hp_progress).isShown());
    }

    @Test
    public void tagFilterListsOnlyThatTagOnBothPagesAndPickingItAgainClearsIt() {
        loginAs("13900000012");
        long now = System.currentTimeMillis();
        // Two countdown and two count-up tasks over tags "0", "2" and "5". Tag "2" is on one task
        // of each page; tag "5" is only on count-up.
        addTask("红", 0, "0", now + DAY, 0);
        addTask("黄", 0, "2", now + 2 * DAY, 0);
        addTask("黄起", 1, "2", now - DAY, 0);
        addTask("紫起", 1, "5", now - 2 * DAY, 0);
        FragmentActivity main = start(new Intent(app(), MainActivity.class));
        Home_DaoJiShiFragment countdown = page(main, 0), countup = page(main, 1);
        idleUntil(() -> titles(countdown).size() == 2 && titles(countup).size() == 2);
        ImageView icon = home(main).getView().findViewById(R.id.public_title_right_img);

        // One pick filters both pages at once.
        pickTag(icon, "黄色标签");
        idleUntil(() -> titles(countdown).equals(List.of("黄")) && titles(countup).equals(List.of("黄起")));
        // The icon image is numbered one above the tag: tag "2" gives color3, and tag "5" below
        // gives color6.
        assertEquals(R.drawable.ico_home_shaixuan_color3, resOf(icon));

        pickTag(icon, "紫色标签");
        // Tag "5" has no countdown task, so that page must empty rather than keep its old rows.
        idleUntil(() -> titles(countdown).isEmpty() && titles(countup).equals(List.of("紫起")));
        assertEquals(R.drawable.ico_home_shaixuan_color6, resOf(icon));

        // Picking the tag that is already chosen clears the filter, restoring all rows and the
        // plain ico_home_color icon.
        pickTag(icon, "紫色标签");
        idleUntil(() -> titles(countdown).size() == 2 && titles(countup).size() == 2);
        assertEquals(R.drawable.ico_home_color, resOf(icon));
    }

    @Test
    public void swipeMenuPinsAndDeletesAfterConfirming() {
        loginAs("13900000013");
        long now = System.currentTimeMillis();
        addTask("早", 0, "0", now + DAY, 0);
        addTask("晚", 0, "1", now + 2 * DAY, 0);
        FragmentActivity main = start(new Intent(app(), MainActivity.class));
        Home_DaoJiShiFragment countdown = page(main, 0);
        // Both tasks are unpinned, so they sort by target: one day out before two days out.
        idleUntil(() -> titles(countdown).equals(List.of("早", "晚")));

        // The third argument picks the menu item; here 2 leads to the pin prompt and, further
        // down, 0 leads to the delete prompt.
        tapSwipeMenu(countdown, 1, 2);
        confirm("确定置顶?");
        idleUntil(() -> titles(countdown).equals(List.of("晚", "早")));
        assertEquals("置顶成功", toast());
        assertTrue(row(countdown, 0).findViewById(R.id.topview) instanceof HomeList_Top_View);
        // Not only the row but the stored task must now be pinned.
        assertEquals(1, tasks(0).get(0).isTop);

        tapSwipeMenu(countdown, 1, 0);
        Dialog dialog = shownDialog("确定删除?");
        // Cancel must close the dialog and keep both tasks stored, as the next assertion checks.
        dialog.findViewById(R.id.pop_cancel).performClick();
        idleUntil(() -> !dialog.isShowing());
        assertEquals(2, tasks(0).size());
        tapSwipeMenu(countdown, 1, 0);
        confirm("确定删除?");
        idleUntil(() -> titles(countdown).equals(List.of("晚")));
        assertEquals("删除成功", toast());
        assertEquals("晚", tasks(0).get(0).title);
        assertEquals(1, tasks(0).size());
    }

    @Test
    public void tappingARowOpensItsDetailWhichTicksTogglesItsPanelAndDeletes() throws Exception {
        loginAs("13900000014");
        // Three days plus 9,000,000 ms (2.5 hours) ahead, so the detail shows 3 days and hour 02
        // even after some seconds pass.
        String target = addTask("旅行", 0, "4", System.currentTimeMillis() + 3 * DAY + 9_000_000, 0);
        // Timer threads that exist before this test are recorded, so only those started by this
        // list and detail are checked at the end.
        Set<Thread> timersBefore = timers();
        // Built with a controller rather than start() so the activity can be destroyed at the end.
        ActivityController<MainActivity> mainScreen =
                Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        FragmentActivity main = mainScreen.get();
        Home_DaoJiShiFragment countdown = page(main, 0);
        idleUntil(() -> titles(countdown).size() == 1);
        HomeList_DaoJiShi_View rowCount = row(countdown, 0).findViewById(R.id.daojishi_view);
        String rowSecond = text(rowCount, R.id.tv_time);
        // The row's time text must change by itself, which shows its counter ticks.
        idleUntil(() -> !text(rowCount, R.id.tv_time).equals(rowSecond));
        row(countdown, 0).performClick();
        // The intent started by the row click is built into a real detail activity.
        ActivityController<TaskDetailActivity> detailScreen = Robolectric.buildActivity(
                TaskDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TaskDetailActivity detail = detailScreen.get();
        assertEquals("旅行", ((TaskInfo) detail.getIntent().getSerializableExtra("info")).title);
        assertEquals("旅行", text(detail, R.id.tv_tasktitle));
        assertEquals("目标日：" + dateAndWeek(target), text(detail, R.id.tv_target_date));
        assertEquals("3", text(detail, R.id.tv_day));
        assertEquals("02", text(detail, R.id.tv_hour));
        assertEquals(R.drawable.img_taskdetail_bg5, resOf(detail.findViewById(R.id.iv_time_bg)));
        String second = text(detail, R.id.tv_second);
        idleUntil(() -> !text(detail, R.id.tv_second).equals(second));
        Banner banner = detail.findViewById(R.id.banner);
        idleUntil(() -> banner.getAdapter() != null);
        assertEquals(1, banner.getRealCount());

        // The first click collapses the panel, turning the label to 展开 and the content to GONE;
        // the second click restores both.
        click(detail, R.id.ll_bottom_arr);
        assertEquals("展开", text(detail, R.id.tv_zhankai_text));
        idleUntil(() -> detail.findViewById(R.id.ll_bottom_content).getVisibility() == View.GONE);
        click(detail, R.id.ll_bottom_arr);
        assertEquals("收起", text(detail, R.id.tv_zhankai_text));
        assertTrue(detail.findViewById(R.id.ll_bottom_content).isShown());

        click(detail, R.id.public_title_right_img);
        confirm("确定删除?");
        // Deleting from the detail finishes it and removes the stored task.
        idleUntil(detail::isFinishing);
        assertEquals("删除成功", toast());
        assertTrue(tasks(0).isEmpty());

        // Once the detail and the list are gone, so are the threads that ticked their counts.
        detailScreen.destroy();
        mainScreen.destroy();
        // Each Timer- thread new since the test began must end within 2 seconds of the destroy
        // calls.
        for (Thread timer : timers()) {
            if (!timersBefore.contains(timer)) {
                timer.join(2000);
                assertFalse(timer + " still ticks", timer.isAlive());
            }
        }
    }

    /**
     * Rows and detail count down to the target, or (count-up) count since it, as days and
     * hh:mm:ss (90,061,000 ms: 1 day 01:01:01); a passed countdown and a count-up that has not
     * started show zeros. The app reads the wall clock, so each count is checked against the
     * clock read just before and just after that view counts.
     */
    @Test
    public void rowsAndDetailCountDownAndUpInDaysHoursMinutesSeconds() {
        loginAs("13900000015");
        // Rounds the clock down to a whole second. Targets then lie exactly 90,061,000 ms from a
        // second boundary, so counts carry no sub-second part.
        long mark = System.currentTimeMillis() / 1000 * 1000;
        addTask("倒", 0, "2", mark + 90_061_000, 0);
        // Thirty days ago: a countdown that has already passed.
        addTask("已过", 0, "2", mark - 30 * DAY, 0);
        addTask("正", 1, "2", mark - 90_061_000, 0);
        // A day from now: a count-up that has not begun.
        addTask("未开始", 1, "2", mark + DAY, 0);
        FragmentActivity main = start(new Intent(app(), MainActivity.class));
        Home_DaoJiShiFragment countdown = page(main, 0), countup = page(main, 1);
        idleUntil(() -> titles(countdown).size() == 2 && titles(countup).size() == 2);
        // The passed countdown sorts ahead of the live one.
        assertEquals(List.of("已过", "倒"), titles(countdown));
        assertEquals(List.of("正", "未开始"), titles(countup));
        HomeList_DaoJiShi_View down = row(countdown, 1).findViewById(R.id.daojishi_view);
        HomeList_DaoJiShi_View passed = row(countdown, 0).findViewById(R.id.daojishi_view);
        HomeList_DaoJiShi_View up = row(countup, 0).findViewById(R.id.daojishi_view);
        HomeList_DaoJiShi_View notYet = row(countup, 1).findViewById(R.id.daojishi_view);
        // Each click opens its own TaskDetailActivity, so three details stay open side by side.
        TaskDetailActivity downDetail = openDetail(main, countdown, 1);
        TaskDetailActivity upDetail = openDetail(main, countup, 0);
        TaskDetailActivity passedDetail = openDetail(main, countdown, 0);

        assertCounts(() -> shown(down), down::getTime, t -> mark + 90_061_000 - t);
        assertCounts(() -> shown(downDetail), downDetail::getTime, t -> mark + 90_061_000 - t);
        assertCounts(() -> shown(up), up::getTime, t -> t - (mark - 90_061_000));
        assertCounts(() -> shown(upDetail), upDetail::getTime, t -> t - (mark - 90_061_000));
        // Called so these views count now; their zero readings do not depend on the clock.
        passed.getTime();
        notYet.getTime();
        passedDetail.getTime();
        assertEquals("0 00:00:00", shown(passed));
        assertEquals("0 00:00:00", shown(notYet));
        assertEquals("0 00:00:00", shown(passedDetail));
        // The passed countdown shows tagbg0 although its tag is "2", while the live countdown and
        // the not-started count-up with the same tag show tagbg3.
        assertEquals(R.drawable.ico_homelist_tagbg0, resOf(passed.findViewById(R.id.iv_img)));
        assertEquals(R.drawable.ico_homelist_tagbg3, resOf(down.findViewById(R.id.iv_img)));
        assertEquals(R.drawable.ico_homelist_tagbg3, resOf(notYet.findViewById(R.id.iv_img)));
    }

    /** Lets a view count now, and checks it shows the count of ms (from the clock) in days and hh:mm:ss. */
    static void assertCounts(Supplier<String> shown, Runnable count, LongUnaryOperator ms) {
        // A second boundary may pass during count.run(), so the view may show either side of it.
        // Accepting the value for the clock before or after covers both cases.
        long before = System.currentTimeMillis();
        count.run();
        long after = System.currentTimeMillis();
        String expectedBefore = count(ms.applyAsLong(before)), expectedAfter = count(ms.applyAsLong(after));
        assertTrue(expectedBefore + " or " + expectedAfter + ", shown " + shown.get(),
                shown.get().equals(expectedBefore) || shown.get().equals(expectedAfter));
    }

    /** e.g. 90,061,000 ms: "1 01:01:01". */
    static String count(long ms) {
        // Example: 90,061,000 ms gives s = 90,061. That is 90,061 / 86,400 = 1 day; 90,061 / 3600
        // = 25, and 25 % 24 = 1 hour; 90,061 / 60 = 1501, and 1501 % 60 = 1 minute; 90,061 % 60 =
        // 1 second.
        long s = ms / 1000;
        return s / 86_400 + " " + String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
    }

    // ------------------------------------------------------------------ helpers

    static Fragment home(FragmentActivity main) {
        // Index 0 of the activity's fragments is taken as the home fragment.
        return main.getSupportFragmentManager().getFragments().get(0);
    }

    static void pickTag(View icon, String name) {
        icon.performClick();
        // The filter opens as a PopupWindow, found as the latest one recorded by the application's
        // shadow.
        PopupWindow tip = shadowOf((Application) app()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        ViewGroup rows = tip.getContentView().findViewById(R.id.ll_content);
        // Six tag rows are expected. A name that matches none clicks nothing, and the check that
        // the popup closed then fails.
        assertEquals(6, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.tv_text))) {
                rows.getChildAt(i).performClick();
            }
        }
        assertFalse(tip.isShowing());
    }

    static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names the threads it creates without a given name with the Timer-
            // prefix, so this picks up the counting timers.
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    static TaskDetailActivity openDetail(Activity main, Home_DaoJiShiFragment page, int position) {
        row(page, position).performClick();
        return followStart(main);
    }

    static String dateAndWeek(String dateTime) {
        try {
            // Parsed in the default time zone from the yyyy-MM-dd HH:mm:ss strings that addTask
            // returns.
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
            @SuppressWarnings("deprecation") int day = d.getDay();
            // The first 10 characters are the date part, followed by two spaces and the weekday
            // name.
            return dateTime.substring(0, 10) + "  " + WEEK[day];
        } catch (java.text.ParseException e) {
            // A string in another format fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    static String shown(HomeList_DaoJiShi_View row) {
        // tv_time already holds hh:mm:ss, so this matches count()'s format of days, a space, then
        // the time.
        return text(row, R.id.tv_day) + " " + text(row, R.id.tv_time);
    }

    static String shown(Activity detail) {
        // Joins the detail's four separate fields into the same format that count() produces.
        return text(detail, R.id.tv_day) + " " + text(detail, R.id.tv_hour) + ":"
                + text(detail, R.id.tv_minute) + ":" + text(detail, R.id.tv_second);
    }

    static int resOf(ImageView view) {
        Drawable drawable = view.getDrawable();
        assertNotNull(drawable);
        // Compares the resource id the drawable was loaded from, not its pixels; a view with no
        // drawable fails at the assertion above.
        return shadowOf(drawable).getCreatedFromResId();
    }
}
