/*
 * Fragment that supplies its layout and a bound MultiStateView, while initView, initData and the
 * private getData and bindUI hooks have empty bodies, so it loads no data.
 */
package com.android.didida.ui.fragment;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;

public class A_ModelFragment extends BaseFragment{

    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_model;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    private void getData() {
    }

    private void bindUI() {
    }
}
