/*
 * Connects PlanListActivity's annotated view fields to its layout and routes submit-button clicks
 * to onViewClicked. The constructor finds each view by id and stores it in the target's fields,
 * and it also keeps the button view in this object so unbind can detach its listener. unbind
 * clears every field, the listener and the target, after which the binding cannot be unbound
 * again.
 */
package com.melsavio.credits.activity.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class PlanListActivity_ViewBinding<T extends PlanListActivity> implements Unbinder {
  protected T target;

  /**
   * The raw button view is held here, apart from the target's field, so unbind can still reach it
   * to remove the click listener after that field is nulled.
   */
  private View btnSubmitStepView;

  @UiThread
  public PlanListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvZongjihuankuan = Utils.findRequiredViewAsType(source, R.id.tv_zongjihuankuan, "field 'tvZongjihuankuan'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvRepayPromise = Utils.findRequiredViewAsType(source, R.id.tv_repay_promise, "field 'tvRepayPromise'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    // The button is fetched as a plain View and cast separately, because the same view needs both
    // the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit_step, "field 'btnSubmitStep' and method 'onViewClicked'");
    target.btnSubmitStep = Utils.castView(view, R.id.btn_submit_step, "field 'btnSubmitStep'", Button.class);
    btnSubmitStepView = view;
    // The debouncing listener drops further clicks until the main thread has run again after a
    // handled one, so a rapid double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCardA = Utils.findRequiredViewAsType(source, R.id.tv_card_A, "field 'tvCardA'", TextView.class);
    target.tvCardB = Utils.findRequiredViewAsType(source, R.id.tv_card_B, "field 'tvCardB'", TextView.class);
    target.tvRateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rate_money, "field 'tvRateMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvUserRates = Utils.findRequiredViewAsType(source, R.id.tv_user_rates, "field 'tvUserRates'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvZongjihuankuan = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvRepayPromise = null;
    target.tvMoney = null;
    target.easyRecyclerView = null;
    target.btnSubmitStep = null;
    target.tvCardA = null;
    target.tvCardB = null;
    target.tvRateMoney = null;
    target.tvTotalMoney = null;
    target.tvUserRates = null;

    // Detaching the listener stops a late click from calling onViewClicked on an activity whose
    // view fields are now null.
    btnSubmitStepView.setOnClickListener(null);
    btnSubmitStepView = null;

    this.target = null;
  }
}
