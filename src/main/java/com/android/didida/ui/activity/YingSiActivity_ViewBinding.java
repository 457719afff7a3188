/*
 * Binds the activity's tv_text field to the view with that id, searching the window's decor view
 * when no source view is given. unbind nulls the field and the stored target, so a second unbind
 * call throws IllegalStateException.
 */
package com.android.didida.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.didida.R;

public class YingSiActivity_ViewBinding implements Unbinder {
  private YingSiActivity target;

  public YingSiActivity_ViewBinding(YingSiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YingSiActivity_ViewBinding(YingSiActivity target, View source) {
    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    YingSiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
  }
}
