/*
 * Base for the app's activities. onCreate sets the layout from getLayoutId, registers with
 * EventBus, binds views with ButterKnife, fixes portrait orientation, then calls initView and
 * initData in that order and styles the status bar. Helpers show and wire the optional title-bar
 * widgets (title, left and right image, right text) and send their clicks to onClick, whose
 * default finishes the activity when the back image is tapped. onResume and onPause report page
 * start and end to Umeng analytics, and onDestroy unregisters from EventBus.
 */
package com.android.didida.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.didida.R;
import com.android.didida.event.Event_Base;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate to the activity itself, so it is null before onCreate runs.
     */
    public    Context         mContext;
    /**
     * Page name for analytics, where an empty value falls back to the class's simple name.
     */
    public String title="";

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content must be set before ButterKnife.bind and initView, because both look up views
        // in this layout.
        setContentView(getLayoutId());
        mContext = this;
        // EventBus rejects registration of a class that has no @Subscribe method, and
        // onEventMainThread below provides one for every subclass.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }


        // initView runs before initData, so subclasses can create adapters and listeners that the
        // data-loading code then uses.
        initView();
        initData();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true).init();


        // The header is optional, and when it exists ImmersionBar adjusts it so it does not sit
        // under the status bar.
        View ll_head = findViewById(R.id.ll_head);
        if (ll_head != null) {

            ImmersionBar.setTitleBar(this, ll_head);
        }

    }

    /**
     * Runs on the main thread for each posted Event_Base, and the empty body lets subclasses
     * override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event_Base event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Start and end use the same name rule, so the pair matches as long as title is not
        // changed between resume and pause.
        MobclickAgent.onPageStart(TextUtils.isEmpty(title)? getClass().getSimpleName():title);}

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TextUtils.isEmpty(title)? getClass().getSimpleName():title);

    }
    /**
     * The title is stored even when the layout has no tv_title, so analytics still uses it.
     */
    public void setTitle(String title) {
        this.title=title;
        TextView tv_title = findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }
    public void setLeftImgClickListener() {
        ImageView public_title_left_img = findViewById(R.id.public_title_left_img);
        if (public_title_left_img != null) {
            public_title_left_img.setVisibility(View.VISIBLE);
            public_title_left_img.setOnClickListener(this);
        }

    }
    /**
     * Requires public_title_left_img in the layout, because this method, unlike the others, has no
     * null check.
     */
    public void setLeftImgResouce(int id) {
        ImageView public_title_left_img = findViewById(R.id.public_title_left_img);

        public_title_left_img.setImageResource(id);
        setLeftImgClickListener();
    }

    public void setRightImgClickListener(int id) {
        ImageView public_title_right_img = findViewById(R.id.public_title_right_img);
        if (public_title_right_img != null) {
            public_title_right_img.setImageResource(id);
            public_title_right_img.setVisibility(View.VISIBLE);
            public_title_right_img.setOnClickListener(this);
        }
    }

    /**
     * Requires tv_right_text in the layout, and its clicks go to this activity's onClick.
     */
    public void setRightTextClickListener(String text) {
        TextView tv_right_text = findViewById(R.id.tv_right_text);
        tv_right_text.setText(text);
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setOnClickListener(this);

    }

    public void setRightTextEnable(boolean enable) {
        TextView tv_right_text = findViewById(R.id.tv_right_text);
        tv_right_text.setEnabled(enable);

        // Enabled text uses the app's main color and disabled text uses light grey.
        if (enable) {
            tv_right_text.setTextColor(getResources().getColor(R.color.mainColor));
        } else {
            tv_right_text.setTextColor(Color.parseColor("#cccccc"));
        }

    }

    /**
     * Subclasses that override onClick call super so the back image still finishes the activity.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.public_title_left_img:

                finish();
                break;
            default:

                break;
        }

    }

    /**
     * Starts the target class with an empty Intent built on mContext.
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        startActivity(intent);
    }

}
