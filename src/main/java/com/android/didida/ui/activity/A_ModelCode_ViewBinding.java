/*
 * Looks up A_ModelCode's multi-state view and RecyclerView by id in a given root and assigns them
 * to its fields. unbind sets both fields to null.
 */
package com.android.didida.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;

public class A_ModelCode_ViewBinding implements Unbinder {
  private A_ModelCode target;

  public A_ModelCode_ViewBinding(A_ModelCode target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public A_ModelCode_ViewBinding(A_ModelCode target, View source) {
    this.target = target;

    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    // Both lookups are required, so a layout missing either id fails here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    A_ModelCode target = this.target;
    // Clearing target first makes any later unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiplestatusView = null;
    target.recyclerview = null;
  }
}
