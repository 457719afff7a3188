/*
 * ButterKnife binder that finds EditPhoneActivity's four views by id, assigns them to its fields,
 * and sends clicks on the send-code and submit views to onViewClicked through debouncing
 * listeners. It keeps the two clicked views so that unbind can detach their listeners and null
 * every field. Unbind can run only once.
 */
package com.android.didida.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.Comm_EditView;
import com.android.didida.ui.view.Comm_SubmitBtnView;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  private View sendcodeClickView;
  private View loginClickView;

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // string names the field in that error.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", Comm_EditView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", Comm_EditView.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onViewClicked'");
    target.tv_sendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'", TextView.class);
    // Kept so that unbind can clear this view's listener.
    sendcodeClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csb_login, "field 'csb_login' and method 'onViewClicked'");
    target.csb_login = Utils.castView(view, R.id.csb_login, "field 'csb_login'", Comm_SubmitBtnView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_code = null;
    target.tv_sendcode = null;
    target.csb_login = null;

    // Removing the listeners, which hold the activity, leaves the views with no reference to it.
    sendcodeClickView.setOnClickListener(null);
    sendcodeClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
