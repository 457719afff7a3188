/*
 * Binds TaskDetailActivity's view fields and click handlers with ButterKnife and undoes the
 * binding. The constructor looks up each required view in the source view, the window's decor view
 * by default, and stores it in the activity's field. Five views get debounced click listeners that
 * all forward to onViewClicked, and those views are kept here so unbind can remove their
 * listeners. unbind clears every field and listener, and a second call fails.
 */
package com.android.didida.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;
import com.youth.banner.Banner;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private TaskDetailActivity target;

  /**
   * Each of these holds a clicked view only so unbind can remove its listener; ll_bottom_arr is
   * both a field and a click target, the other four are click targets only.
   */
  private View llBottomArrView;

  private View ivShareWeixinView;

  private View ivSharePengyouquanView;

  private View ivEditView;

  private View ivToImglistView;

  /**
   * Binds against the activity's own window content, so it must run after the layout has been set.
   */
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view is of another type, so a layout edit surfaces at bind time instead of as
    // a later null.
    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    target.ll_time_content = Utils.findRequiredViewAsType(source, R.id.ll_time_content, "field 'll_time_content'", LinearLayout.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_tasktitle = Utils.findRequiredViewAsType(source, R.id.tv_tasktitle, "field 'tv_tasktitle'", TextView.class);
    target.tv_target_date = Utils.findRequiredViewAsType(source, R.id.tv_target_date, "field 'tv_target_date'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_time_bg = Utils.findRequiredViewAsType(source, R.id.iv_time_bg, "field 'iv_time_bg'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Found and cast in two steps because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_bottom_arr, "field 'll_bottom_arr' and method 'onViewClicked'");
    target.ll_bottom_arr = Utils.castView(view, R.id.ll_bottom_arr, "field 'll_bottom_arr'", LinearLayout.class);
    llBottomArrView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and resets it on
    // the next main-thread post, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom_content = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'll_bottom_content'", LinearLayout.class);
    target.tv_zhankai_text = Utils.findRequiredViewAsType(source, R.id.tv_zhankai_text, "field 'tv_zhankai_text'", TextView.class);
    target.iv_bottom_zhankai = Utils.findRequiredViewAsType(source, R.id.iv_bottom_zhankai, "field 'iv_bottom_zhankai'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // The share, edit and background views have no field on the activity; they are bound only to
    // route their clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_share_weixin, "method 'onViewClicked'");
    ivShareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_pengyouquan, "method 'onViewClicked'");
    ivSharePengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_imglist, "method 'onViewClicked'");
    ivToImglistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently rerunning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiplestatusView = null;
    target.ll_time_content = null;
    target.tv_day = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_tasktitle = null;
    target.tv_target_date = null;
    target.iv_bg = null;
    target.iv_time_bg = null;
    target.ll_bottom = null;
    target.ll_bottom_arr = null;
    target.ll_bottom_content = null;
    target.tv_zhankai_text = null;
    target.iv_bottom_zhankai = null;
    target.banner = null;
    target.rl_content = null;

    // Listeners are removed so the views no longer hold inner classes that reference the activity.
    llBottomArrView.setOnClickListener(null);
    llBottomArrView = null;
    ivShareWeixinView.setOnClickListener(null);
    ivShareWeixinView = null;
    ivSharePengyouquanView.setOnClickListener(null);
    ivSharePengyouquanView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivToImglistView.setOnClickListener(null);
    ivToImglistView = null;
  }
}
