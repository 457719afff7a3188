/*
 * Binds BgImgListActivity's state view and RecyclerView, and nulls them again in unbind. No click
 * handlers are bound here, so unbind has no listeners to detach. Both views are required, and a
 * missing id throws during binding.
 */
package com.android.didida.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;

public class BgImgListActivity_ViewBinding implements Unbinder {
  private BgImgListActivity target;

  @UiThread
  public BgImgListActivity_ViewBinding(BgImgListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BgImgListActivity_ViewBinding(BgImgListActivity target, View source) {
    this.target = target;

    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BgImgListActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiplestatusView = null;
    target.recyclerview = null;
  }
}
