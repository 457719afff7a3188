/*
 * Binds the fragment's multiplestatusView field to the view with that id inside the given root
 * view, and fails if that view is absent or of another type.
 */
package com.android.didida.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;

public class A_ModelFragment_ViewBinding implements Unbinder {
  private A_ModelFragment target;

  public A_ModelFragment_ViewBinding(A_ModelFragment target, View source) {
    this.target = target;

    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    A_ModelFragment target = this.target;
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiplestatusView = null;
  }
}
