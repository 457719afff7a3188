/*
 * Binds SetPasswordActivity's password view from its layout, throwing if it is missing or of
 * another type, and unbind nulls it again.
 */
package com.android.didida.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.PayPassView;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Searches from the window's decor view, so the content layout must already be set.
   */
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", PayPassView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the field, so a second unbind throws IllegalStateException.
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
  }
}
