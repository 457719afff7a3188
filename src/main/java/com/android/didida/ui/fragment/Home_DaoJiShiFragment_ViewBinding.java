/*
 * Looks up the views of a Home_DaoJiShiFragment in a source view and assigns them to its fields,
 * and routes tv_login clicks to the fragment's onViewClicked; unbind reverses both and may run
 * only once per binding.
 */
package com.android.didida.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.android.didida.ui.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youth.banner.Banner;

public class Home_DaoJiShiFragment_ViewBinding implements Unbinder {
  private Home_DaoJiShiFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's tv_login field has
   * been nulled.
   */
  private View tvLoginView;

  public Home_DaoJiShiFragment_ViewBinding(final Home_DaoJiShiFragment target, View source) {
    this.target = target;

    View view;
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.multiplestatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusView, "field 'multiplestatusView'", MultiStateView.class);
    target.ll_unlogin = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'll_unlogin'", LinearLayout.class);
    // Each lookup throws if the id is absent from source or, for the typed lookups, if the view
    // has another class, so a layout missing any of these ids fails at binding time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipemenurecyclerview = Utils.findRequiredViewAsType(source, R.id.swipemenurecyclerview, "field 'swipemenurecyclerview'", SwipeMenuRecyclerView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    Home_DaoJiShiFragment target = this.target;
    // A nulled target marks a binding already released, so a second unbind fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshlayout = null;
    target.multiplestatusView = null;
    target.ll_unlogin = null;
    target.tv_login = null;
    target.swipemenurecyclerview = null;
    target.iv_bg = null;
    target.banner = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
