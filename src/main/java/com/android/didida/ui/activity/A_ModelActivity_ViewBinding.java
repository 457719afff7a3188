/*
 * Fills A_ModelActivity's multiplestatusView field from the view tree, and clears it again on
 * unbind.
 */
package com.android.didida.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;

public class A_ModelActivity_ViewBinding implements Unbinder {
  private A_ModelActivity target;

  public A_ModelActivity_ViewBinding(A_ModelActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public A_ModelActivity_ViewBinding(A_ModelActivity target, View source) {
    this.target = target;

    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    A_ModelActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiplestatusView = null;
  }
}
