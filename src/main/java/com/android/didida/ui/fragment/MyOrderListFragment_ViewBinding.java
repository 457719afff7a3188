/*
 * Connects MyOrderListFragment's three Butter Knife fields to their views by id in the source
 * view, and clears them in unbind. A missing id or a wrong view type fails during construction.
 */
package com.android.didida.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyOrderListFragment_ViewBinding implements Unbinder {
  private MyOrderListFragment target;

  public MyOrderListFragment_ViewBinding(MyOrderListFragment target, View source) {
    // Stored so that unbind can reach the fragment and can tell when it has already been called.
    this.target = target;

    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderListFragment target = this.target;
    // After the first unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared because this binding attaches no listeners.
    target.multiplestatusView = null;
    target.recyclerview = null;
    target.smartrefreshlayout = null;
  }
}
