/*
 * Binds AddTaskActivity's views and click handlers, and later releases them. The constructor looks
 * up each required view in the given root, stores it in the activity's fields and wires the date
 * and time rows to the activity's onViewClicked. The two row views are also kept here so that
 * unbind can detach their listeners. unbind may run only once, and it clears both the activity's
 * fields and this object's own references.
 */
package com.android.didida.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.Comm_EditView;
import com.android.didida.ui.view.MultiStateView;
import com.android.didida.ui.view.SwitchButton;

public class AddTaskActivity_ViewBinding implements Unbinder {
  private AddTaskActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View boundLlDateView;

  private View boundLlTimeView;

  @UiThread
  public AddTaskActivity_ViewBinding(AddTaskActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView throws IllegalStateException, naming the field in the message, when
    // the id is missing from the layout.
    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    View view;
    // The date and time rows both call the same onViewClicked, so the activity must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'onViewClicked'");
    target.ll_date = Utils.castView(view, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    boundLlDateView = view;
    // The debouncing listener drops extra clicks that arrive before the current click has been
    // handled, so a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onViewClicked'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    boundLlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.switchbutton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchbutton'", SwitchButton.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", Comm_EditView.class);
    target.radiogroup_repeat = Utils.findRequiredViewAsType(source, R.id.radiogroup_repeat, "field 'radiogroup_repeat'", RadioGroup.class);
    target.radiogroup_tags = Utils.findRequiredViewAsType(source, R.id.radiogroup_tags, "field 'radiogroup_tags'", RadioGroup.class);
    target.ll_repeat = Utils.findRequiredViewAsType(source, R.id.ll_repeat, "field 'll_repeat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTaskActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the nulled references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiplestatusView = null;
    target.ll_date = null;
    target.ll_time = null;
    target.tv_date = null;
    target.tv_time = null;
    target.switchbutton = null;
    target.et_name = null;
    target.radiogroup_repeat = null;
    target.radiogroup_tags = null;
    target.ll_repeat = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable.
    boundLlDateView.setOnClickListener(null);
    boundLlDateView = null;
    boundLlTimeView.setOnClickListener(null);
    boundLlTimeView = null;
  }
}
