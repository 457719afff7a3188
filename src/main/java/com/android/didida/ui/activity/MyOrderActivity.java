/*
 * Shows a TabLayout over a ViewPager with a MyOrderListFragment under "支付" and a
 * MyRewardListFragment under "奖励". initView fills the fragment and title lists in matching order
 * and hands them to FragmentViewPagerAdapter. It then links the tabs to the pager and gives each
 * tab a custom view, whose text style setTabSelect switches on selection changes.
 */
package com.android.didida.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.adapter.FragmentViewPagerAdapter;
import com.android.didida.ui.fragment.MyOrderListFragment;
import com.android.didida.ui.fragment.MyRewardListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * fragments and titleList are index-aligned: the fragment at position i is shown under the
     * i-th title.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titleList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorderlist;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    protected void initView() {
        setTitle("");
        setLeftImgClickListener();

        titleList.add("支付");
        titleList.add("奖励");

        MyOrderListFragment orderListFragment = new MyOrderListFragment();
        MyRewardListFragment rewardListFragment = new MyRewardListFragment();
        fragments.add(orderListFragment);
        fragments.add(rewardListFragment);

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpager.setAdapter(adapter);

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after this call or they would be lost.
        tabs.setupWithViewPager(viewpager);

        int tabCount = tabs.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            // The custom view replaces the default label, so the tab's own text is copied into it.
            tab.setCustomView(R.layout.item_home_custom_tab);
            TextView tvText = tab.getCustomView().findViewById(R.id.tv_text);
            tvText.setText(tab.getText());
            // Only the first tab starts styled as selected, matching the pager's initial page 0.
            if (i == 0) {
                setTabSelect(true, tab);
            } else {
                setTabSelect(false, tab);
            }
        }

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelect(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelect(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Requires a custom view on the tab; selected text is size 20, fake bold, #577CFF, otherwise
     * size 18, regular, #333333.
     */
    private void setTabSelect(boolean select, TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView tvText = view.findViewById(R.id.tv_text);

        if (select) {
            tvText.setTextSize(20);
            tvText.getPaint().setFakeBoldText(true);
            tvText.setTextColor(Color.parseColor("#577CFF"));
        } else {
            tvText.setTextSize(18);
            tvText.getPaint().setFakeBoldText(false);
            tvText.setTextColor(Color.parseColor("#333333"));
        }
    }
}
