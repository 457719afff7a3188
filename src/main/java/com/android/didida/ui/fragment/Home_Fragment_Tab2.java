/*
 * Fragment that inflates fragment_home_main, which Tab1 also uses, and does no setup; newInstance
 * returns one shared instance.
 */
package com.android.didida.ui.fragment;

import com.android.didida.R;

public class Home_Fragment_Tab2 extends BaseFragment {

    private static Home_Fragment_Tab2 fragment;

    /**
     * Built lazily on the first call; each later call returns the cached object.
     */
    public static Home_Fragment_Tab2 newInstance() {
        if (null == fragment) {
            fragment = new Home_Fragment_Tab2();
        }
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

}
