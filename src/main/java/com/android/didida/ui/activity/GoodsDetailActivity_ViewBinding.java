/*
 * ButterKnife binder that finds five of GoodsDetailActivity's views and assigns them to its
 * fields. It attaches debouncing click listeners to csb_ok and ll_kefu, and both send clicks to
 * onViewClicked. ll_kefu is looked up only for its click and has no field. unbind nulls the fields
 * and detaches both listeners, and throws if it is called twice.
 */
package com.android.didida.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.Comm_SubmitBtnView;
import com.android.didida.ui.view.MultiStateView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View csbOkClickView;
  private View kefuClickView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Views are looked up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // csb_ok is looked up once and used both as a field and as a click source, which is why the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.csb_ok, "field 'csb_ok' and method 'onViewClicked'");
    target.csb_ok = Utils.castView(view, R.id.csb_ok, "field 'csb_ok'", Comm_SubmitBtnView.class);
    csbOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    // Only the method is named in the error text because ll_kefu is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    // Kept only so that unbind can remove its listener.
    kefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.multiplestatusView = null;
    target.recyclerview = null;
    target.csb_ok = null;
    target.tv_title = null;
    target.et_account = null;

    // Removing the listeners leaves the views with no reference to the cleared target.
    csbOkClickView.setOnClickListener(null);
    csbOkClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
  }
}
