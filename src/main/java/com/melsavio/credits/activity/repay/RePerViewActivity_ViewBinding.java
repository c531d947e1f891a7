/*
 * Looks up each widget of the repayment plan detail screen in the given root view and stores it
 * into the matching field of a RePerViewActivity, then clears those fields again when unbound. The
 * constructor does every lookup at once. unbind() may run once after it, and the target reference
 * is the state the two share.
 */
package com.melsavio.credits.activity.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class RePerViewActivity_ViewBinding<T extends RePerViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RePerViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvZongjihuankuan = Utils.findRequiredViewAsType(source, R.id.tv_zongjihuankuan, "field 'tvZongjihuankuan'", TextView.class);
    target.tvCardA = Utils.findRequiredViewAsType(source, R.id.tv_card_A, "field 'tvCardA'", TextView.class);
    target.tvCardB = Utils.findRequiredViewAsType(source, R.id.tv_card_B, "field 'tvCardB'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvRepayPromise = Utils.findRequiredViewAsType(source, R.id.tv_repay_promise, "field 'tvRepayPromise'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.btnSubmitStep = Utils.findRequiredViewAsType(source, R.id.btn_submit_step, "field 'btnSubmitStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.topbar = null;
    target.tvZongjihuankuan = null;
    target.tvCardA = null;
    target.tvCardB = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvRepayPromise = null;
    target.tvMoney = null;
    target.easyRecyclerView = null;
    target.btnSubmitStep = null;

    this.target = null;
  }
}
