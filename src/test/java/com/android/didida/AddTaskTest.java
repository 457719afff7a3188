package com.android.didida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.didida.bean.TaskInfo;
import com.android.didida.dialog.Comm_Dialog;
import com.android.didida.dialog.DateSelectDialog;
import com.android.didida.dialog.FaBu_Dialog;
import com.android.didida.dialog.TimeSelectDialog;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.responce.GetTaskListResponce;
import com.android.didida.ui.activity.AddTaskActivity;
import com.android.didida.ui.view.SwitchButton;
import com.android.didida.ui.view.citypiker.widget.WheelView;
import com.android.didida.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J8 (add a countdown / count-up) and J9 (edit a task), with the rules of AddTaskActivity. */
public class AddTaskTest extends AppTestBase {

    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * ButterKnife's click debounce is a static flag that a posted runnable sets back; a test that
     * ends before that runnable runs would leave every later @OnClick dead in this sandbox.
     */
    /** The user's tasks of one type, as the server lists them. */
    static List<TaskInfo> tasks(int type) {
        Map<String, Object> query = new HashMap<>();
        query.put("page", 0);
        query.put("size", 20);
        query.put("type", type);
        query.put("tags", "");
        return ((GetTaskListResponce) call(cb -> API_HomeMainManger.task_list(app(), query, cb))).data.content;
    }

    static void type(Activity form, String text) {
        ((EditText) form.findViewById(R.id.et_name).findViewById(R.id.cev_input)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a wheel dialog by clicking the row, turns its three wheels to the items, confirms. */
    static Dialog pick(Activity form, int row, int[] wheels, int... items) {
        click(form, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < items.length; i++) {
            ((WheelView) dialog.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        return dialog;
    }

    static void ok(Dialog dialog) {
        dialog.findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> !dialog.isShowing());
    }

    static final int[] DATE = {R.id.year, R.id.month, R.id.day};
    static final int[] TIME = {R.id.wv_hour, R.id.wv_minite, R.id.wv_second};

    @Test
    public void addingACountdownSavesItAwardsGoldAndTurnsTheHomePagerToIt() {
        loginAs("13900000001");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        idleUntil(() -> pager.getCurrentItem() == 1);

        click(main, R.id.ll_fabu);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof FaBu_Dialog);
        sheet.findViewById(R.id.ll_dajishi).performClick();
        host.pause();
        AddTaskActivity form = followStart(main);
        assertEquals("添加倒计时", text(form, R.id.tv_title));

        type(form, "考试");
        Dialog date = pick(form, R.id.ll_date, DATE, 1, 2, 14);
        assertTrue(date instanceof DateSelectDialog);
        ok(date);
        assertEquals((YEAR + 1) + " 年 03 月 15 日", text(form, R.id.tv_date));
        Dialog time = pick(form, R.id.ll_time, TIME, 9, 5, 7);
        assertTrue(time instanceof TimeSelectDialog);
        ok(time);
        assertEquals("09 : 05 : 07", text(form, R.id.tv_time));
        click(form, R.id.tb_repeat3);
        click(form, R.id.tb_tags2);
        click(form, R.id.switchbutton);
        click(form, R.id.tv_right_text);
        idleUntil(form::isFinishing);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        List<TaskInfo> saved = tasks(0);
        assertEquals(1, saved.size());
        TaskInfo task = saved.get(0);
        assertEquals("考试", task.title);
        assertEquals((YEAR + 1) + "-03-15 09:05:07", task.targetTime);
        assertEquals(2, task.repeat);
        assertEquals("1", task.tags);
        assertEquals(1, task.isTop);
        assertEquals(0, pager.getCurrentItem());
        idleUntil(() -> currentUser().score.equals("5"));

        host.resume();
        idleUntil(() -> texts(pager).contains("考试"));
    }

    @Test
    public void formRefusesMissingFieldsAndAsksBeforeLeavingWithEdits() {
        loginAs("13900000002");
        Intent intent = new Intent(app(), AddTaskActivity.class).putExtra("type", 1);
        AddTaskActivity form = start(intent);
        assertEquals("添加正计时", text(form, R.id.tv_title));
        assertEquals(View.GONE, form.findViewById(R.id.ll_repeat).getVisibility());

        click(form, R.id.tv_right_text);
        assertEquals(3, ShadowToast.shownToastCount());
        for (String message : new String[]{"请输入名称", "请选择日期", "请选择标签"}) {
            assertTrue(message, ShadowToast.showedToast(message));
        }
        assertFalse(form.isFinishing());
        assertTrue(tasks(1).isEmpty());

        // An untouched form leaves at once; a touched one asks first.
        form.onBackPressed();
        assertTrue(form.isFinishing());

        AddTaskActivity edited = start(intent);
        ShadowDialog.reset();
        type(edited, "x");
        click(edited, R.id.public_title_left_img);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof Comm_Dialog);
        assertEquals("直接离开吗?", ((TextView) ask.findViewById(R.id.content_text)).getText().toString());
        ask.findViewById(R.id.pop_cancel).performClick();
        assertFalse(edited.isFinishing());
        edited.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_comit).performClick();
        assertTrue(edited.isFinishing());
    }

    @Test
    public void editFormOpensWithTheTaskOwnValuesAndKeepsItsTimeThroughTheWheels() {
        loginAs("13900000003");
        Map<String, Object> body = new HashMap<>();
        body.put("title", "生日");
        body.put("repeat", 3);
        body.put("tags", "4");
        body.put("targetTime", DateUtil.strToDateLong((YEAR + 1) + "-2-14 8:30:15"));
        body.put("type", 0);
        body.put("isTop", 1);
        call(cb -> API_HomeMainManger.add_task(app(), body, cb));
        TaskInfo task = tasks(0).get(0);

        // The Intent the list's 编辑 and the detail's edit icon send.
        AddTaskActivity form = start(new Intent(app(), AddTaskActivity.class)
                .putExtra("info", task).putExtra("isEdit", true).putExtra("type", task.type));
        assertEquals("编辑倒计时", text(form, R.id.tv_title));
        assertEquals("生日", ((EditText) form.findViewById(R.id.cev_input)).getText().toString());
        assertEquals((YEAR + 1) + " 年 02 月 14 日", text(form, R.id.tv_date));
        assertTrue(((RadioButton) form.findViewById(R.id.tb_repeat4)).isChecked());
        assertTrue(((RadioButton) form.findViewById(R.id.tb_tags5)).isChecked());
        assertTrue(((SwitchButton) form.findViewById(R.id.switchbutton)).isChecked());

        // Both wheel dialogs open on the task's own values; confirming them changes nothing.
        Dialog date = pick(form, R.id.ll_date, DATE);
        assertEquals(1, ((WheelView) date.findViewById(R.id.year)).getCurrentItem());
        assertEquals(1, ((WheelView) date.findViewById(R.id.month)).getCurrentItem());
        assertEquals(13, ((WheelView) date.findViewById(R.id.day)).getCurrentItem());
        ok(date);
        Dialog time = pick(form, R.id.ll_time, TIME);
        assertEquals(8, ((WheelView) time.findViewById(R.id.wv_hour)).getCurrentItem());
        ok(time);
        assertEquals("08 : 30 : 15", text(form, R.id.tv_time));

        type(form, "生日会");
        click(form, R.id.switchbutton);
        click(form, R.id.tv_right_text);
        idleUntil(form::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> tasks(0).get(0).isTop == 0);
        TaskInfo saved = tasks(0).get(0);
        assertEquals("生日会", saved.title);
        assertEquals((YEAR + 1) + "-02-14 08:30:15", saved.targetTime);
        assertEquals(3, saved.repeat);
        assertEquals("4", saved.tags);
    }

    @Test
    public void dayWheelMovesToTheMonthLastDayWhenThePickedDayIsPastIt() {
        AddTaskActivity form = start(new Intent(app(), AddTaskActivity.class).putExtra("type", 0));
        Dialog dialog = pick(form, R.id.ll_date, DATE, 1, 0, 30);
        WheelView day = dialog.findViewById(R.id.day);
        assertEquals(30, day.getCurrentItem());
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(1);
        Calendar feb = Calendar.getInstance();
        feb.set(YEAR + 1, Calendar.FEBRUARY, 1);
        int last = feb.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(last - 1, day.getCurrentItem());
        ok(dialog);
        assertEquals((YEAR + 1) + " 年 02 月 " + last + " 日", text(form, R.id.tv_date));
    }
}
