/*
 * Connects a Home_Fragment_Mine's fields to views in its layout and sends clicks on four of those
 * views to its onViewClicked method. The constructor looks up each view by id in the source view
 * and casts it to the field's type; Butter Knife's Utils fails when a required view is absent. The
 * views that get listeners are also stored here, so unbind can detach them, including the three
 * that have no field on the target. unbind clears the target's fields and listeners, and it can be
 * called only once.
 */
package com.android.didida.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.youth.banner.Banner;

public class Home_Fragment_Mine_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private Home_Fragment_Mine target;

  /**
   * Kept only so unbind can remove its listener; ll_card, ll_myorder and ll_gold have no field on
   * the target, so this class holds the only reference to them.
   */
  private View unloginView;

  private View cardView;

  private View myorderView;

  private View goldView;

  public Home_Fragment_Mine_ViewBinding(final Home_Fragment_Mine target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // ll_unlogin needs both a field and a click handler, so it is looked up once and the same View
    // is cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_unlogin, "field 'll_unlogin' and method 'onViewClicked'");
    target.ll_unlogin = Utils.castView(view, R.id.ll_unlogin, "field 'll_unlogin'", LinearLayout.class);
    unloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.ll_myasset = Utils.findRequiredViewAsType(source, R.id.ll_myasset, "field 'll_myasset'", LinearLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // No field is bound here, so the description mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myorder, "method 'onViewClicked'");
    myorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold, "method 'onViewClicked'");
    goldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Home_Fragment_Mine target = this.target;
    // A second unbind throws rather than clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ll_unlogin = null;
    target.ll_myasset = null;
    target.ll_head = null;
    target.tv_balance = null;
    target.tv_gold = null;
    target.banner = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the target
    // fragment.
    unloginView.setOnClickListener(null);
    unloginView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    myorderView.setOnClickListener(null);
    myorderView = null;
    goldView.setOnClickListener(null);
    goldView = null;
  }
}
