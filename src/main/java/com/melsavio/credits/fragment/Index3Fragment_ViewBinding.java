/*
 * Connects Index3Fragment's annotated view fields to the views found under a source view, and
 * sends clicks on twelve of those views to the fragment's onViewClicked. The constructor looks up
 * each required id, casts the view to the field's declared type and stores it in the fragment. For
 * each clickable id it also keeps the view in its own field and sets a click listener on it.
 * unbind reverses this: it nulls all twenty fragment fields, removes the twelve listeners and
 * drops the target. It must be called at most once per instance.
 */
package com.melsavio.credits.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

/**
 * T is the fragment type being bound; the code only needs the fields and onViewClicked that it
 * gets from Index3Fragment.
 */
public class Index3Fragment_ViewBinding<T extends Index3Fragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, so null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener it was given.
   */
  private View contactUsLlClick;

  private View llCashClick;

  private View llAboutClick;

  private View llAccountClick;

  private View llMyInviteClick;

  private View llMyPlanClick;

  private View llBankClick;

  private View llProblemClick;

  private View llRepayClick;

  private View llSettingsClick;

  private View noteTvClick;

  private View realnameTvClick;

  @UiThread
  public Index3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable id is looked up once, so the same view instance is both stored in the fragment
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_cash, "field 'llCash' and method 'onViewClicked'");
    target.llCash = Utils.castView(view, R.id.ll_cash, "field 'llCash'", TextView.class);
    llCashClick = view;
    // DebouncingOnClickListener ignores a click that comes right after another one until clicks
    // are enabled again, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.realname_tv, "field 'realname_tv' and method 'onViewClicked'");
    target.realname_tv = Utils.castView(view, R.id.realname_tv, "field 'realname_tv'", TextView.class);
    realnameTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_freezing_promise = Utils.findRequiredViewAsType(source, R.id.tv_freezing_promise, "field 'tv_freezing_promise'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", TextView.class);
    llBankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repay, "field 'llRepay' and method 'onViewClicked'");
    target.llRepay = Utils.castView(view, R.id.ll_repay, "field 'llRepay'", TextView.class);
    llRepayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", TextView.class);
    llAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_ll, "field 'contactUsLl' and method 'onViewClicked'");
    target.contactUsLl = Utils.castView(view, R.id.contact_us_ll, "field 'contactUsLl'", TextView.class);
    contactUsLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_tv, "field 'noteTv' and method 'onViewClicked'");
    target.noteTv = Utils.castView(view, R.id.note_tv, "field 'noteTv'", TextView.class);
    noteTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "field 'llSettings' and method 'onViewClicked'");
    target.llSettings = Utils.castView(view, R.id.ll_settings, "field 'llSettings'", TextView.class);
    llSettingsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_problem, "field 'llProblem' and method 'onViewClicked'");
    // ll_problem and ll_about are cast to LinearLayout to match their declared field types. A view
    // of another type in the layout makes castView throw while binding.
    target.llProblem = Utils.castView(view, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    llProblemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_invite, "field 'llMyInvite' and method 'onViewClicked'");
    target.llMyInvite = Utils.castView(view, R.id.ll_my_invite, "field 'llMyInvite'", TextView.class);
    llMyInviteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_plan, "field 'llMyPlan' and method 'onViewClicked'");
    target.llMyPlan = Utils.castView(view, R.id.ll_my_plan, "field 'llMyPlan'", TextView.class);
    llMyPlanClick = view;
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
    // A second call throws, because the last step of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the fragment no longer holds views from a destroyed layout.
    target.llCash = null;
    target.tvTotal = null;
    target.tvIncome = null;
    target.realname_tv = null;
    target.tv_freezing_promise = null;
    target.phone_tv = null;
    target.topbar = null;
    target.tvTotalMoney = null;
    target.llBank = null;
    target.llRepay = null;
    target.llAccount = null;
    target.contactUsLl = null;
    target.noteTv = null;
    target.llSettings = null;
    target.tvCoupon = null;
    target.llProblem = null;
    target.llAbout = null;
    target.swipeRefresh = null;
    target.llMyInvite = null;
    target.llMyPlan = null;

    // Each listener is removed before the view reference is dropped, so the view no longer refers
    // to the fragment through its listener.
    contactUsLlClick.setOnClickListener(null);
    contactUsLlClick = null;
    noteTvClick.setOnClickListener(null);
    noteTvClick = null;
    llCashClick.setOnClickListener(null);
    llCashClick = null;
    llMyInviteClick.setOnClickListener(null);
    llMyInviteClick = null;
    llAboutClick.setOnClickListener(null);
    llAboutClick = null;
    llAccountClick.setOnClickListener(null);
    llAccountClick = null;
    llBankClick.setOnClickListener(null);
    llBankClick = null;
    llProblemClick.setOnClickListener(null);
    llProblemClick = null;
    llMyPlanClick.setOnClickListener(null);
    llMyPlanClick = null;
    llRepayClick.setOnClickListener(null);
    llRepayClick = null;
    llSettingsClick.setOnClickListener(null);
    llSettingsClick = null;
    realnameTvClick.setOnClickListener(null);
    realnameTvClick = null;

    // Clearing target marks the binding as released, which the check at the top relies on.
    this.target = null;
  }
}
