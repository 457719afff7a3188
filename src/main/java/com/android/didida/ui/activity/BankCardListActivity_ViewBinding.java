/*
 * Binds BankCardListActivity's state view, list and add button, and releases them again. The add
 * button's click goes to the activity's onViewClicked through a debouncing listener, and the
 * button view is kept so unbind can detach that listener. A second unbind throws
 * IllegalStateException.
 */
package com.android.didida.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.Comm_SubmitBtnView;
import com.android.didida.ui.view.MultiStateView;

public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  /**
   * Kept only so unbind can remove the listener from the add button.
   */
  private View boundCsAddView;

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    this.target = target;

    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // The description string is used in the exception message if R.id.cs_add is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.cs_add, "field 'cs_add' and method 'onViewClicked'");
    target.cs_add = Utils.castView(view, R.id.cs_add, "field 'cs_add'", Comm_SubmitBtnView.class);
    boundCsAddView = view;
    // The debounce stops quick repeated taps from opening AddBankCardActivity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiplestatusView = null;
    target.recyclerview = null;
    target.cs_add = null;

    // Detaching the listener drops the listener's reference to the activity.
    boundCsAddView.setOnClickListener(null);
    boundCsAddView = null;
  }
}
