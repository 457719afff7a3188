/*
 * Drives AddTaskActivity under Robolectric from three entry points: the host's publish sheet, an
 * explicit intent, and the home list's swipe menu. The form is filled with typed text, wheel
 * dialogs, radio buttons and the switch. Each test logs in through the shared base and acts only
 * on views. It then checks the result twice: in the form's own labels and toasts, and in the task
 * list the server returns through tasks(). Wheel positions are zero-based offsets, and the year
 * wheel's item 0 is the current year, so every expected date is built from YEAR.
 */
package com.android.didida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.android.didida.bean.TaskInfo;
import com.android.didida.dialog.DateSelectDialog;
import com.android.didida.dialog.FaBu_Dialog;
import com.android.didida.dialog.TimeSelectDialog;
import com.android.didida.ui.activity.AddTaskActivity;
import com.android.didida.ui.fragment.Home_DaoJiShiFragment;
import com.android.didida.ui.view.SwitchButton;
import com.android.didida.ui.view.citypiker.widget.WheelView;
import com.android.didida.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** J8 (add a countdown / count-up) and J9 (edit a task), with the rules of AddTaskActivity. */
public class AddTaskTest extends AppTestBase {

    /**
     * Set once when the class is initialised; expected dates use YEAR + 1, so a picked day always
     * lies in the future, whatever day the suite runs.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** Opens a wheel dialog by clicking the row and turns its wheels to the items. */
    static Dialog pick(Activity form, int row, int[] wheels, int... items) {
        // click() idles the looper, so the dialog the row opened is already the latest one
        // ShadowDialog records.
        click(form, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // items may be shorter than wheels. With no items the dialog is only opened, which lets
        // the edit test read the starting positions. Wheel i gets items[i]; for example, DATE with
        // 1, 2, 14 picks next year, March and the 15th.
        for (int i = 0; i < items.length; i++) {
            ((WheelView) dialog.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        return dialog;
    }

    /**
     * Confirms a wheel dialog with its tv_ok button and waits until it has closed, so callers read
     * the form only after the dialog is gone.
     */
    static void ok(Dialog dialog) {
        dialog.findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> !dialog.isShowing());
    }

    /**
     * Wheel ids in the order pick() turns them: year, month and day for the date dialog, then
     * hour, minute and second for the time dialog.
     */
    static final int[] DATE = {R.id.year, R.id.month, R.id.day};
    static final int[] TIME = {R.id.wv_hour, R.id.wv_minite, R.id.wv_second};

    @Test
    public void addingACountdownSavesItAwardsGoldAndTurnsTheHomePagerToIt() {
        loginAs("13900000001");
        // Kept as a controller so the test can pause and resume MainActivity around the form.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Starts on page 1, so the later check that the pager is on page 0 shows that the save
        // moved it.
        pager.setCurrentItem(1);
        idleUntil(() -> pager.getCurrentItem() == 1);

        click(main, R.id.ll_fabu);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof FaBu_Dialog);
        // The ll_dajishi row of the FaBu_Dialog sheet sends the form's intent, and followStart
        // then starts it.
        sheet.findViewById(R.id.ll_dajishi).performClick();
        // The host stays paused while the form is in front. It is resumed only at the end, where
        // the test waits for the new title among the pager's texts.
        host.pause();
        AddTaskActivity form = followStart(main);
        assertEquals("添加倒计时", text(form, R.id.tv_title));

        type(form, R.id.et_name, "考试");
        // Year item 1, month item 2 and day item 14 are zero-based, which is why the label reads
        // next year, 03 and 15.
        Dialog date = pick(form, R.id.ll_date, DATE, 1, 2, 14);
        assertTrue(date instanceof DateSelectDialog);
        ok(date);
        assertEquals((YEAR + 1) + " 年 03 月 15 日", text(form, R.id.tv_date));
        Dialog time = pick(form, R.id.ll_time, TIME, 9, 5, 7);
        assertTrue(time instanceof TimeSelectDialog);
        ok(time);
        assertEquals("09 : 05 : 07", text(form, R.id.tv_time));
        // tb_repeat3, tb_tags2 and the switch are saved below as repeat 2, tags "1" and isTop 1:
        // the N-th button maps to N - 1.
        click(form, R.id.tb_repeat3);
        click(form, R.id.tb_tags2);
        click(form, R.id.switchbutton);
        click(form, R.id.tv_right_text);
        // The toast and the server's list are read only once the form is finishing.
        idleUntil(form::isFinishing);

        assertEquals("添加成功", toast());
        List<TaskInfo> saved = tasks(0);
        assertEquals(1, saved.size());
        TaskInfo task = saved.get(0);
        assertEquals("考试", task.title);
        // The stored target is the date label and the time label joined as yyyy-MM-dd HH:mm:ss.
        assertEquals((YEAR + 1) + "-03-15 09:05:07", task.targetTime);
        assertEquals(2, task.repeat);
        assertEquals("1", task.tags);
        assertEquals(1, task.isTop);
        // The pager has gone from page 1 to page 0, the countdown page, because the task added was
        // a countdown.
        assertEquals(0, pager.getCurrentItem());
        // Polled until the server reports a score of "5" for this user after the one save.
        idleUntil(() -> currentUser().score.equals("5"));

        host.resume();
        idleUntil(() -> texts(pager).contains("考试"));
    }

    @Test
    public void formRefusesMissingFieldsAndAsksBeforeLeavingWithEdits() {
        loginAs("13900000002");
        // type 1 opens the form as a count-up, with its own title and no repeat row.
        Intent intent = new Intent(app(), AddTaskActivity.class).putExtra("type", 1);
        AddTaskActivity form = start(intent);
        assertEquals("添加正计时", text(form, R.id.tv_title));
        assertEquals(View.GONE, form.findViewById(R.id.ll_repeat).getVisibility());

        // With nothing filled in, one tap raises exactly three toasts, for name, date and tags.
        // Time is not demanded, and nothing reaches the server.
        click(form, R.id.tv_right_text);
        assertEquals(3, ShadowToast.shownToastCount());
        for (String message : new String[]{"请输入名称", "请选择日期", "请选择标签"}) {
            assertTrue(message, ShadowToast.showedToast(message));
        }
        assertFalse(form.isFinishing());
        assertTrue(tasks(1).isEmpty());

        // An untouched form leaves at once; a touched one asks first.
        form.onBackPressed();
        // This form had no edits, so back finishes it without a dialog.
        assertTrue(form.isFinishing());

        // A second form from the same intent; one typed character is enough to count as an edit.
        AddTaskActivity edited = start(intent);
        type(edited, R.id.et_name, "x");
        // The left title image and the system back both raise the same Comm_Dialog question.
        // Cancel keeps the form open; confirm finishes it.
        click(edited, R.id.public_title_left_img);
        Dialog ask = shownDialog("直接离开吗?");
        ask.findViewById(R.id.pop_cancel).performClick();
        idleUntil(() -> !ask.isShowing());
        assertFalse(edited.isFinishing());
        edited.onBackPressed();
        confirm("直接离开吗?");
        assertTrue(edited.isFinishing());
    }

    @Test
    public void editFormOpensWithTheTaskOwnValuesAndKeepsItsTimeThroughTheWheels() {
        loginAs("13900000003");
        // A countdown for next year's 14 February at 8:30:15, with tags "4", isTop 1 and repeat 3.
        // The unpadded date string is parsed by the app's DateUtil.
        addTask("生日", 0, "4", DateUtil.strToDateLong((YEAR + 1) + "-2-14 8:30:15"), 1, 3);
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        Home_DaoJiShiFragment countdown = page(host.get(), 0);
        idleUntil(() -> titles(countdown).equals(List.of("生日")));
        // Item 1 of row 0's swipe menu is edit.
        tapSwipeMenu(countdown, 0, 1);
        host.pause();
        AddTaskActivity form = followStart(host.get());
        assertEquals("编辑倒计时", text(form, R.id.tv_title));
        assertEquals("生日", text(form, R.id.cev_input));
        assertEquals((YEAR + 1) + " 年 02 月 14 日", text(form, R.id.tv_date));
        // The stored values come back as controls. Repeat 3 checks tb_repeat4 and tags "4" checks
        // tb_tags5, the same N - 1 rule as when adding, and isTop 1 turns the switch on.
        assertTrue(((RadioButton) form.findViewById(R.id.tb_repeat4)).isChecked());
        assertTrue(((RadioButton) form.findViewById(R.id.tb_tags5)).isChecked());
        assertTrue(((SwitchButton) form.findViewById(R.id.switchbutton)).isChecked());

        // Both wheel dialogs open on the task's own values; confirming them changes nothing.
        Dialog date = pick(form, R.id.ll_date, DATE);
        // Year item 1, month item 1 and day item 13 are the stored next year, February and the
        // 14th.
        assertEquals(1, ((WheelView) date.findViewById(R.id.year)).getCurrentItem());
        assertEquals(1, ((WheelView) date.findViewById(R.id.month)).getCurrentItem());
        assertEquals(13, ((WheelView) date.findViewById(R.id.day)).getCurrentItem());
        ok(date);
        Dialog time = pick(form, R.id.ll_time, TIME);
        assertEquals(8, ((WheelView) time.findViewById(R.id.wv_hour)).getCurrentItem());
        ok(time);
        // Only the hour wheel is checked, but the label after confirming still carries 30 minutes
        // and 15 seconds, zero-padded.
        assertEquals("08 : 30 : 15", text(form, R.id.tv_time));

        type(form, R.id.et_name, "生日会");
        // Turning the switch off is the only change besides the name; repeat and tags are left
        // untouched.
        click(form, R.id.switchbutton);
        click(form, R.id.tv_right_text);
        idleUntil(form::isFinishing);
        assertEquals("编辑成功", toast());
        // Polled until the server's copy shows isTop 0; the whole row is then read once.
        idleUntil(() -> tasks(0).get(0).isTop == 0);
        TaskInfo saved = tasks(0).get(0);
        assertEquals("生日会", saved.title);
        assertEquals((YEAR + 1) + "-02-14 08:30:15", saved.targetTime);
        // Fields left untouched keep their stored values through the edit.
        assertEquals(3, saved.repeat);
        assertEquals("4", saved.tags);

        host.resume();
        idleUntil(() -> titles(countdown).equals(List.of("生日会")));
    }

    /**
     * No login is needed: only the date dialog and the form's label are used, and nothing is
     * saved.
     */
    @Test
    public void dayWheelMovesToTheMonthLastDayWhenThePickedDayIsPastIt() {
        AddTaskActivity form = start(new Intent(app(), AddTaskActivity.class).putExtra("type", 0));
        // Day item 30 of January is the 31st.
        Dialog dialog = pick(form, R.id.ll_date, DATE, 1, 0, 30);
        WheelView day = dialog.findViewById(R.id.day);
        assertEquals(30, day.getCurrentItem());
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(1);
        Calendar feb = Calendar.getInstance();
        feb.set(YEAR + 1, Calendar.FEBRUARY, 1);
        int last = feb.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day wheel drops to the month's last day, for example index 27 when February of YEAR
        // + 1 has 28 days. The label then shows that day.
        assertEquals(last - 1, day.getCurrentItem());
        ok(dialog);
        assertEquals((YEAR + 1) + " 年 02 月 " + last + " 日", text(form, R.id.tv_date));
    }
}
