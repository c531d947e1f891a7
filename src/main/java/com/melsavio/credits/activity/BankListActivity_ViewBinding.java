/*
 * Fills BankListActivity's top bar, tab layout and view pager fields from the root view on
 * construction, and in unbind nulls them and then the target, so calling unbind twice throws.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class BankListActivity_ViewBinding<T extends BankListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // A view under this id that is not a ViewPager fails the lookup with a message naming the
    // field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tabs = null;
    target.viewPager = null;

    this.target = null;
  }
}
