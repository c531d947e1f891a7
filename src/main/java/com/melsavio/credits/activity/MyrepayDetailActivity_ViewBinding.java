/*
 * Attaches MyrepayDetailActivity's top bar, four header text views and period list from the
 * inflated layout at construction. unbind() nulls those six fields so the activity stops referring
 * to the views. No click handlers are set.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class MyrepayDetailActivity_ViewBinding<T extends MyrepayDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyrepayDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is not of the named class, and the
    // message names the field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvPeriods = Utils.findRequiredViewAsType(source, R.id.tv_periods, "field 'tvPeriods'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvBankName = null;
    target.tvTotalMoney = null;
    target.tvPeriods = null;
    target.tvDate = null;
    target.easyRecyclerView = null;

    // Clearing target last makes any later unbind() throw at the check above.
    this.target = null;
  }
}
