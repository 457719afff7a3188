/*
 * Connects MyRewardListFragment's three Butter Knife fields to their views by id in the source
 * view, and clears them in unbind. A missing id or a wrong view type fails while the binding is
 * being built.
 */
package com.android.didida.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyRewardListFragment_ViewBinding implements Unbinder {
  private MyRewardListFragment target;

  public MyRewardListFragment_ViewBinding(MyRewardListFragment target, View source) {
    // Stored so that unbind can reach the fragment, and nulled there to show the binding has been
    // released.
    this.target = target;

    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyRewardListFragment target = this.target;
    // After the first unbind the target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached, so unbind only has to clear the fields.
    target.multiplestatusView = null;
    target.recyclerview = null;
    target.smartrefreshlayout = null;
  }
}
