package com.android.didida;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.didida.dialog.FaBu_Dialog;
import com.android.didida.ui.activity.BaseActivity;
import com.android.didida.ui.fragment.Home_Fragment_Main;
import com.android.didida.ui.fragment.Home_Fragment_Mine;

/**
 * Main screen: a fragment container and a bottom bar with the home tab, the publish button and
 * the wallet tab. Each tab fragment is added once and then only shown or hidden, never replaced.
 */
public class MainActivity extends BaseActivity {

    static final String TAG_HOME = "tab_home";
    static final String TAG_MINE = "tab_mine";

    LinearLayout ll_tab_home, ll_tab_mine, ll_fabu;
    ImageView iv_tab_home, iv_tab_mine;
    TextView tv_tab_home, tv_tab_mine;

    Fragment homeFragment;
    Fragment mineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ll_tab_home = findViewById(R.id.ll_tab_home);
        ll_tab_mine = findViewById(R.id.ll_tab_mine);
        ll_fabu = findViewById(R.id.ll_fabu);
        iv_tab_home = findViewById(R.id.iv_tab_home);
        iv_tab_mine = findViewById(R.id.iv_tab_mine);
        tv_tab_home = findViewById(R.id.tv_tab_home);
        tv_tab_mine = findViewById(R.id.tv_tab_mine);

        ll_tab_home.setOnClickListener(this);
        ll_tab_mine.setOnClickListener(this);
        ll_fabu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // After a restore the fragment manager already holds the tabs; reuse them instead of
        // adding the singletons a second time.
        FragmentManager fm = getSupportFragmentManager();
        homeFragment = fm.findFragmentByTag(TAG_HOME);
        if (homeFragment == null) {
            homeFragment = Home_Fragment_Main.newInstance();
        }
        mineFragment = fm.findFragmentByTag(TAG_MINE);
        if (mineFragment == null) {
            mineFragment = Home_Fragment_Mine.newInstance();
        }
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_tab_home:
                selectTab(0);
                break;
            case R.id.ll_tab_mine:
                selectTab(1);
                break;
            case R.id.ll_fabu:
                // The sheet itself opens AddTaskActivity with type 0 (倒计时) or 1 (正计时).
                new FaBu_Dialog(mContext).show();
                break;
        }
    }

    /**
     * Shows tab 0 (home) or 1 (wallet). A fragment is added the first time its tab is selected
     * and afterwards only shown or hidden. commitNow keeps a quick double tap from adding it twice.
     */
    private void selectTab(int index) {
        Fragment show = index == 0 ? homeFragment : mineFragment;
        Fragment hide = index == 0 ? mineFragment : homeFragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (hide.isAdded()) {
            ft.hide(hide);
        }
        if (show.isAdded()) {
            ft.show(show);
        } else {
            ft.add(R.id.fl_content, show, index == 0 ? TAG_HOME : TAG_MINE);
        }
        ft.commitNow();
        setTabSelect(index);
    }

    private void setTabSelect(int index) {
        boolean home = index == 0;
        iv_tab_home.setImageResource(home ? R.drawable.main_tab_home_sel : R.drawable.main_tab_home_nor);
        tv_tab_home.setTextColor(Color.parseColor(home ? "#577CFF" : "#333333"));
        iv_tab_mine.setImageResource(home ? R.drawable.main_tab_mine_nor : R.drawable.main_tab_mine_sel);
        tv_tab_mine.setTextColor(Color.parseColor(home ? "#333333" : "#577CFF"));
    }
}
