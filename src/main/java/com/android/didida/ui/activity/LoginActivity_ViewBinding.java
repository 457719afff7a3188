/*
 * Binds LoginActivity's annotated fields to views found under a root view and routes clicks on
 * five views to onViewClicked; unbind reverses both. The five clicked views are kept in the view7f
 * fields so their listeners can be removed later. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.android.didida.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.Comm_EditView;
import com.android.didida.ui.view.Comm_SubmitBtnView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090279;

  private View view7f090089;

  private View view7f090284;

  private View view7f090259;

  private View view7f090121;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // the message.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", Comm_EditView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", Comm_EditView.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onViewClicked'");
    target.tv_sendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'", TextView.class);
    view7f090279 = view;
    // DebouncingOnClickListener drops a rapid second click, so a quick double tap on send or login
    // triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csb_login, "field 'csb_login' and method 'onViewClicked'");
    target.csb_login = Utils.castView(view, R.id.csb_login, "field 'csb_login'", Comm_SubmitBtnView.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gongyue, "field 'tv_gongyue' and method 'onViewClicked'");
    target.tv_gongyue = Utils.castView(view, R.id.tv_gongyue, "field 'tv_gongyue'", TextView.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    // ll_xieyi has no field on the activity; only its listener is bound, and view7f090121 keeps
    // the view for unbind.
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'onViewClicked'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_code = null;
    target.tv_sendcode = null;
    target.csb_login = null;
    target.tv_xieyi = null;
    target.tv_gongyue = null;
    target.iv_select = null;

    // Clearing each listener stops the views holding the activity through their click handlers.
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
  }
}
