/*
 * Finds the tab strip, pager and header of a Home_Fragment_Main in a source view and assigns them
 * to its fields, throwing if any id is missing or has another type; unbind nulls them and fails on
 * a second call.
 */
package com.android.didida.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.didida.R;
import com.google.android.material.tabs.TabLayout;

public class Home_Fragment_Main_ViewBinding implements Unbinder {
  private Home_Fragment_Main target;

  public Home_Fragment_Main_ViewBinding(Home_Fragment_Main target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Home_Fragment_Main target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
    target.rl_head = null;
  }
}
