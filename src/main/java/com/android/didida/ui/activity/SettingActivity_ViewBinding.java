/*
 * Attaches SettingActivity to its layout and fills all nine view fields. For the seven rows that
 * are also click targets, it casts each view into its field and routes its clicks to
 * onViewClicked. The clickable views are kept in fields so unbind can detach their listeners,
 * while multiplestatusView and ll_edit_info are looked up only for their fields. unbind undoes
 * everything and may run only once.
 */
package com.android.didida.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.Comm_SubmitBtnView;
import com.android.didida.ui.view.Comm_TitleView;
import com.android.didida.ui.view.MultiStateView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these seven fields keeps one clickable view found in the constructor, in the order
   * csb_logout, tv_xieyi, tv_yingsi, tv_version, tv_about, ctv_editphone, ctv_setpaypwd, solely so
   * unbind can clear its listener.
   */
  private View view2131296394;

  private View view2131296900;

  private View view2131296901;

  private View view2131296899;

  private View view2131296830;

  private View view2131296396;

  private View view2131296397;

  /**
   * Searches from the window's decor view, so the content layout must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if the id is absent or the view has another type. The error text names the
    // field, and also the method for click targets.
    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    // Views that are both fields and click targets are found once as plain views, then cast to the
    // field type with castView, which throws on a type mismatch.
    view = Utils.findRequiredView(source, R.id.csb_logout, "field 'csb_logout' and method 'onViewClicked'");
    target.csb_logout = Utils.castView(view, R.id.csb_logout, "field 'csb_logout'", Comm_SubmitBtnView.class);
    view2131296394 = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id. The
    // debouncing listener filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", Comm_TitleView.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yingsi, "field 'tv_yingsi' and method 'onViewClicked'");
    target.tv_yingsi = Utils.castView(view, R.id.tv_yingsi, "field 'tv_yingsi'", Comm_TitleView.class);
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_edit_info only gets a field: it has no click handler here, and initView shows or hides
    // it.
    target.ll_edit_info = Utils.findRequiredViewAsType(source, R.id.ll_edit_info, "field 'll_edit_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'onViewClicked'");
    target.tv_version = Utils.castView(view, R.id.tv_version, "field 'tv_version'", Comm_TitleView.class);
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tv_about' and method 'onViewClicked'");
    target.tv_about = Utils.castView(view, R.id.tv_about, "field 'tv_about'", Comm_TitleView.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_editphone, "field 'ctv_editphone' and method 'onViewClicked'");
    target.ctv_editphone = Utils.castView(view, R.id.ctv_editphone, "field 'ctv_editphone'", Comm_TitleView.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_setpaypwd, "field 'ctv_setpaypwd' and method 'onViewClicked'");
    target.ctv_setpaypwd = Utils.castView(view, R.id.ctv_setpaypwd, "field 'ctv_setpaypwd'", Comm_TitleView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws IllegalStateException. It then
   * nulls every field and removes all seven listeners so the views stop referencing the activity.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiplestatusView = null;
    target.csb_logout = null;
    target.tv_xieyi = null;
    target.tv_yingsi = null;
    target.ll_edit_info = null;
    target.tv_version = null;
    target.tv_about = null;
    target.ctv_editphone = null;
    target.ctv_setpaypwd = null;

    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
