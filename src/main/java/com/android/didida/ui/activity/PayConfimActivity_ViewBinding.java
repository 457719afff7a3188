/*
 * Connects PayConfimActivity to its layout by filling its six view fields and routing clicks on
 * the wallet row, the Alipay row and the submit button to onViewClicked. unbind reverses all of
 * this. The three clickable views are held in fields only so unbind can remove their listeners.
 */
package com.android.didida.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;

public class PayConfimActivity_ViewBinding implements Unbinder {
  private PayConfimActivity target;

  private View view2131296539;

  private View view2131296540;

  private View view2131296381;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public PayConfimActivity_ViewBinding(PayConfimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayConfimActivity_ViewBinding(final PayConfimActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // layout change that drops one of these views fails at binding time rather than later.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.iv_select_qianbao = Utils.findRequiredViewAsType(source, R.id.iv_select_qianbao, "field 'iv_select_qianbao'", ImageView.class);
    target.iv_select_zhifubao = Utils.findRequiredViewAsType(source, R.id.iv_select_zhifubao, "field 'iv_select_zhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_qianbao, "method 'onViewClicked'");
    view2131296539 = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, which
    // filters out rapid repeated taps on these rows and the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_zhifubao, "method 'onViewClicked'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_submit, "method 'onViewClicked'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls every bound field and detaches the
   * three listeners so the views no longer hold the activity.
   */
  @Override
  public void unbind() {
    PayConfimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_account = null;
    target.tv_name = null;
    target.tv_balance = null;
    target.iv_select_qianbao = null;
    target.iv_select_zhifubao = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
