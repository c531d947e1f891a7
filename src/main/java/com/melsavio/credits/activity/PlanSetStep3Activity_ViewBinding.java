/*
 * Binds PlanSetStep3Activity's views with Butter Knife. The constructor looks up each annotated
 * view in source and assigns it to the matching field on target. It also routes clicks on the
 * submit button and the bank row to onViewClicked. unbind reverses all of this, and it may run
 * only once.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class PlanSetStep3Activity_ViewBinding<T extends PlanSetStep3Activity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * The two click views are kept only so that unbind can remove their listeners.
   */
  private View viewBtnSubmitStep3;

  private View viewLlBankType;

  @UiThread
  public PlanSetStep3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type, so a layout without these ids fails at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'tvPromise'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balanceprice, "field 'tvBalancePrice'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalPay'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.tvCardImage = Utils.findRequiredViewAsType(source, R.id.tv_card_image, "field 'tvCardImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_step3, "method 'onViewClicked'");
    viewBtnSubmitStep3 = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_type, "method 'onViewClicked'");
    viewLlBankType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvPromise = null;
    target.tvMoney = null;
    target.tvBalance = null;
    target.tvBalancePrice = null;
    target.tvTotalPay = null;
    target.tvBankType = null;
    target.tvCardImage = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    viewBtnSubmitStep3.setOnClickListener(null);
    viewBtnSubmitStep3 = null;
    viewLlBankType.setOnClickListener(null);
    viewLlBankType = null;

    this.target = null;
  }
}
