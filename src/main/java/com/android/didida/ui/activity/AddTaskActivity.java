/*
 * Form screen for creating or editing a task of type 0 (countdown) or 1 (count-up), driven by the
 * intent's isEdit, type and info extras. initData fills the form from an existing TaskInfo. The
 * radio, switch, name and dialog callbacks keep the cur* date and time fields, repeat, tags and
 * hasEdit in step with the widgets. The right title text sends either an add request (submit) or
 * an edit request plus a separate pin or unpin request, both using the same map keys. hasEdit
 * decides whether leaving asks for confirmation.
 */
package com.android.didida.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.didida.MyApplication;
import com.android.didida.R;
import com.android.didida.bean.TaskInfo;
import com.android.didida.dialog.Comm_Dialog;
import com.android.didida.dialog.DateSelectDialog;
import com.android.didida.dialog.TimeSelectDialog;
import com.android.didida.event.Event_Home_Main_Tab_Check;
import com.android.didida.interface_.CommCallBack;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.responce.BaseResponce;
import com.android.didida.tool.CommLoading;
import com.android.didida.tool.CommToast;
import com.android.didida.ui.view.Comm_EditView;
import com.android.didida.ui.view.MultiStateView;
import com.android.didida.ui.view.SwitchButton;
import com.android.didida.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建或编辑任务
 */
public class AddTaskActivity extends BaseActivity {
    @BindView(R.id.et_name)
    Comm_EditView et_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.ll_repeat)
    LinearLayout ll_repeat;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.radiogroup_tags)
    RadioGroup radiogroup_tags;
    @BindView(R.id.radiogroup_repeat)
    RadioGroup radiogroup_repeat;
    @BindView(R.id.switchbutton)
    SwitchButton switchbutton;
    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;

    /**
     * Task taken from the "info" extra, or null when none is passed; editTask and the pin calls
     * read info.id.
     */
    TaskInfo info;
    boolean isEdit = false;//判断当前是否编辑
    /**
     * A value other than 0 hides the repeat row. After an add it also selects the home tab and
     * picks the gold origin.
     */
    int type = 0;//默认0 倒计时
    /**
     * Chosen target date and time. Month is 1-based (Calendar.MONTH + 1 when echoing). A zero
     * year, month or day means no date chosen, and both submit paths reject that.
     */
    int curYear = 0;
    int curMonth = 0;
    int curDate = 0;//当前截止的时间
    int curHour = 0;
    int curMini = 0;
    int curSec = 0;
    /**
     * Also used as a child index of radiogroup_repeat when echoing, so the button order there must
     * match 0 to 3.
     */
    int repeat = 0; //0-1-2-3
    /**
     * Tag index as a string "0" to "5". Empty means none chosen, which checkInput rejects; echoing
     * parses it back into a child index of radiogroup_tags.
     */
    String tags = "";
    /**
     * Pads to two digits, e.g. 7 becomes "07" in the date and time labels.
     */
    String format = "%02d";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_addtask;
    }

    /**
     * Set by every widget listener and dialog result; only onBackPressed reads it.
     */
    boolean hasEdit = false;//是否编辑过数据

    /**
     * 绑定控件
     */
    @Override
    protected void initView() {
        setLeftImgClickListener();
        setRightTextClickListener("发布");

        radiogroup_repeat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four repeat buttons to 0 to 3. An unknown id keeps the previous value
                // but still counts as an edit.
                switch (checkedId){
                    case R.id.tb_repeat1:
                        repeat = 0;
                        break;
                    case R.id.tb_repeat2:
                        repeat = 1;
                        break;
                    case R.id.tb_repeat3:
                        repeat = 2;
                        break;
                    case R.id.tb_repeat4:
                        repeat = 3;
                        break;
                    default:
                        break;
                }
                hasEdit = true;
            }
        });
        radiogroup_tags.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the six tag buttons to "0" to "5" in order. An unknown id leaves tags
                // unchanged.
                switch (checkedId){
                    case R.id.tb_tags1:
                        tags = "0";
                        break;
                    case R.id.tb_tags2:
                        tags = "1";
                        break;
                    case R.id.tb_tags3:
                        tags = "2";
                        break;
                    case R.id.tb_tags4:
                        tags = "3";
                        break;
                    case R.id.tb_tags5:
                        tags = "4";
                        break;
                    case R.id.tb_tags6:
                        tags = "5";
                        break;
                    default:
                        break;
                }
                hasEdit = true;
            }
        });
        // Preselects the first repeat option so the UI matches repeat = 0. This fires the listener
        // above and sets hasEdit.
        radiogroup_repeat.check(R.id.tb_repeat1);

        switchbutton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                hasEdit = true;
            }
        });

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Missing extras fall back to add mode, countdown type and no task.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        type = getIntent().getIntExtra("type", 0);
        info = (TaskInfo) getIntent().getSerializableExtra("info");
        // A count-up task hides the repeat row in both modes, so repeat keeps its echoed or
        // default value.
        if (isEdit) {
            if (type == 0){
                setTitle("编辑倒计时");
            }else{
                setTitle("编辑正计时");
                ll_repeat.setVisibility(View.GONE);
            }
        } else {
            if (type == 0){
                setTitle("添加倒计时");
            }else{
                setTitle("添加正计时");
                ll_repeat.setVisibility(View.GONE);
            }
        }
        if (info != null) {//初始化数据回显
            // Any other failure below, e.g. tags not parsing as an integer, skips the remaining
            // echo steps, including the pin switch, and only prints the trace.
            try {
                // targetTime must match this pattern. On ParseException the cur* fields stay 0 and
                // the labels are untouched, but the rest of the echo still runs.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = sdf.parse(info.targetTime);
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(date);

                    curYear = ca.get(Calendar.YEAR);
                    // Calendar months run from 0, so 1 is added to match the date dialog and
                    // submit.
                    curMonth = ca.get(Calendar.MONTH) + 1;
                    curDate = ca.get(Calendar.DATE);
                    curHour = ca.get(Calendar.HOUR_OF_DAY);
                    curMini = ca.get(Calendar.MINUTE);
                    curSec = ca.get(Calendar.SECOND);
                    tv_date.setText(curYear + " 年 " + String.format(format, curMonth) + " 月 " + String.format(format, curDate) + " 日");
                    tv_time.setText(String.format(format, curHour) + " : " + String.format(format, curMini) + "：" + String.format(format, curSec));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                repeat = info.repeat;
                tags = info.tags;

                // The casts below assume each group holds only RadioButtons in option order.
                // Checking them fires the group listeners.
                et_name.setText(info.title);
                ((RadioButton) radiogroup_repeat.getChildAt(repeat)).setChecked(true);
                ((RadioButton) radiogroup_tags.getChildAt(Integer.parseInt(tags))).setChecked(true);

                if (info.isTop == 1) {
                    switchbutton.setChecked(true);
                } else {
                    switchbutton.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // New task: the time label shows zeros from the default fields, and the date label
            // keeps its layout text.
            tv_time.setText(String.format(format, curHour) + " : " + String.format(format, curMini) + "：" + String.format(format, curSec));
        }
        //监听事件
        et_name.setInputCallBack(new CommCallBack() {
            @Override
            public void onResult(Object result) {
                hasEdit = true;
            }
        });
        // Cleared last so the radio checks made while echoing do not count as user edits.
        hasEdit = false;
    }

    @OnClick({R.id.ll_date, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog is given the current selection and task type, and returns int[]{year,
            // month, day}.
            case R.id.ll_date://选择日期   type code  0 倒计时
                DateSelectDialog dialog = new DateSelectDialog(mContext, new CommCallBack() {
                    @Override
                    public void onResult(Object result) {
                        int[] date = (int[]) result;
                        curYear = date[0];
                        curMonth = date[1];
                        curDate = date[2];
                        tv_date.setText(curYear + " 年 " + String.format(format, curMonth) + " 月 " + String.format(format, curDate) + " 日");
                        hasEdit = true;
                    }
                });
                dialog.setCurrentTime(curYear, curMonth, curDate, type);
                dialog.show();
                break;
            case R.id.ll_time://选择时间
                // Returns int[]{hour, minute, second}, starting from the current selection.
                TimeSelectDialog timeSelectDialog = new TimeSelectDialog(mContext, new CommCallBack() {
                    @Override
                    public void onResult(Object result) {
                        int[] time = (int[]) result;
                        curHour = time[0];
                        curMini = time[1];
                        curSec = time[2];
                        tv_time.setText(String.format(format, curHour) + " : " + String.format(format, curMini) + " : " + String.format(format, curSec));
                        hasEdit = true;
                    }
                });
                timeSelectDialog.setCurrentTime(curHour, curMini, curSec);
                timeSelectDialog.show();
                break;
        }
    }

    /**
     * 发布任务
     */
    private void submit() {
        //检查空数据
        if (!checkInput()) {
            // checkInput runs every check and shows a toast for each one that fails.
            return;
        }
        //封装发布数据
        Map<String, Object> map = new HashMap<>();
        String name = et_name.getText();
        // Fields are joined unpadded, e.g. hour 8, minute 7, second 9 give "8:7:9".
        // DateUtil.strToDateLong turns the whole string into the long sent as targetTime.
        long time = DateUtil.strToDateLong(curYear + "-" + curMonth + "-" + curDate + " " + curHour + ":" + curMini + ":" + curSec);
        map.put("title", name);//名称
        map.put("repeat", repeat);//重复
        map.put("tags", tags);//标签
        map.put("targetTime", time);//时间
        map.put("type", type);//  type 0倒计时 1计正时
        int isTop = switchbutton.isChecked() ? 1 : 0;//0 or 1
        map.put("isTop", isTop);
        API_HomeMainManger.add_task(mContext, map, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == responce.code) {
                    //跳回首页指定的tab上
                    Event_Home_Main_Tab_Check event = new Event_Home_Main_Tab_Check();
                    // The home tab index follows the task type. After posting, gold is requested
                    // with origin 1 for a countdown and 2 otherwise, then the screen closes.
                    event.index = type;
                    EventBus.getDefault().post(event);
                    //增加金币
                     gold_add(type==0?1:2);
                    //提示成功
                    CommToast.showToast(mContext, "添加成功");
                    finish();
                } else {
                    CommToast.showToast(mContext, responce.msg);
                }
            }
            @Override
            public void onFailure(BaseResponce responce) {

            }
        });
    }
    /**提交编辑数据*/
    private void editTask() {
        //封装发布数据
        Map<String, Object> map = new HashMap<>();
        String name = et_name.getText();//名称
        // This path checks name and date itself instead of calling checkInput, so tags are not
        // validated here.
        if(TextUtils.isEmpty(name)){CommToast.showToast(mContext,"请输入名称"); return;}
        if(!(curYear!=0&&curMonth!=0&&curDate!=0)){CommToast.showToast(mContext,"请选择日期");return;}
        long time = DateUtil.strToDateLong(curYear + "-" + curMonth + "-" + curDate + " " + curHour + ":" + curMini + ":" + curSec);
        // Requires info from the intent; its id identifies the task being changed.
        map.put("id", info.id);//id
        map.put("title", name);//名称
        map.put("repeat", repeat);//重复
        map.put("tags", tags);//标签
        map.put("targetTime", time);//时间
        map.put("type", type);//  type 0倒计时 1计正时
        int isTop = switchbutton.isChecked() ? 1 : 0;//0 or 1
        map.put("isTop", isTop);
        // Pin state goes in a separate request sent before the edit request. Their responses are
        // handled independently, so the edit proceeds whatever the pin result.
        if(switchbutton.isChecked()){
            task_totop();
        }else{
            task_cancel_top();
        }
        API_HomeMainManger.edit_task(mContext, map, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == responce.code) {
                    //提示成功
                    CommToast.showToast(mContext, "编辑成功");
                    finish();
                } else {
                    CommToast.showToast(mContext, responce.msg);
                }
            }
            @Override
            public void onFailure(BaseResponce responce) {

            }
        });
    }
    /**设置顶部*/
    public void task_totop() {
        // Success needs no action; a failure code shows the server message, and a network failure
        // is ignored.
        API_HomeMainManger.task_totop(mContext,info.id, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == responce.code) {

                }else{
                    CommToast.showToast(mContext, responce.msg);
                }
            }
            @Override
            public void onFailure(BaseResponce responce) { }
        });
    }
    /**取消顶部*/
    public void task_cancel_top() {
        // Same handling as task_totop, for removing the pin.
        API_HomeMainManger.task_cancel_top(mContext,info.id, new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                CommLoading.dismissLoading();
                if (BaseResponce.Status_Success == responce.code) {

                }else{
                    CommToast.showToast(mContext, responce.msg);
                }
            }
            @Override
            public void onFailure(BaseResponce responce) { }
        });
    }

    /**
     * Runs all three checks without stopping early, so several toasts can appear for one tap; true
     * only if name, date and tags are all set.
     */
    private boolean checkInput() {
        boolean flag = true;
        //判断名称
        if (TextUtils.isEmpty(et_name.getText())) {
            flag = false;
            CommToast.showToast(mContext, "请输入名称");
        }
        //判断日期
        if (curYear == 0 || curMonth == 0 || curDate == 0) {
            flag = false;
            CommToast.showToast(mContext, "请选择日期");
        }
        //判断标签
        if (TextUtils.isEmpty(tags)) {
            flag = false;
            CommToast.showToast(mContext, "请选择标签");
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Handles the title bar's left image and right text; other ids are ignored and the base
        // handler is not called.
        if (id == R.id.public_title_left_img) {
            onBackPressed();
        } else if (id == R.id.tv_right_text) {
            // isEdit from the intent chooses between changing the existing task and adding a new
            // one.
            if (isEdit) {
                editTask();
            } else {
                submit();
            }
        }
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // Only unsaved changes trigger the confirmation. Confirming finishes the activity, and the
        // cancel callback is null.
        if (hasEdit) {
            Comm_Dialog.showCommDialog(mContext, "", "直接离开吗?", "确定", "取消", new CommCallBack() {
                @Override
                public void onResult(Object result) {
                    finish();
                }
            }, null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 增加金币
     */
    private void gold_add(int origin) {
        // The first argument is always 0, the application context is used, and the null callback
        // leaves the result unhandled.
        API_HomeMainManger.gold_add(MyApplication.context, 0, origin, null);
    }
}
