/*
 * Screen skeleton with a multi-state view and a vertical list. initView attaches a linear layout
 * manager and an A_ModelAdapter, and initData loads nothing.
 */
package com.android.didida.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.didida.R;
import com.android.didida.adapter.A_ModelAdapter;
import com.android.didida.ui.view.MultiStateView;

public class A_ModelCode extends BaseActivity {
    @BindView(R.id.multiplestatusView)
    MultiStateView multiplestatusView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    A_ModelAdapter adapter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data, so any list content has to be supplied later.
        adapter = new A_ModelAdapter(mContext,null);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }
}
