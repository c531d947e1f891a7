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
 * Wires each bound field and click listener for Index3Fragment, and clears them again in unbind.
 */
public class Index3Fragment_ViewBinding<T extends Index3Fragment> implements Unbinder {
  protected T target;

  /**
   * Each viewNNN field keeps a clickable view so that unbind can detach its listener. The digits
   * are resource id values and carry no meaning here.
   */
  private View view2131230814;

  private View view2131230953;

  private View view2131230942;

  private View view2131230943;

  private View view2131230974;

  private View view2131230975;

  private View view2131230948;

  private View view2131230979;

  private View view2131230983;

  private View view2131230985;

  private View view2131231025;

  private View view2131231063;

  /**
   * Must run on the UI thread, as the annotation states. Any required view that is missing or of
   * the wrong type throws here, so layout ids must match these fields.
   */
  @UiThread
  public Index3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_cash, "field 'llCash' and method 'onViewClicked'");
    target.llCash = Utils.castView(view, R.id.ll_cash, "field 'llCash'", TextView.class);
    view2131230953 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without a listener because they only show values.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.realname_tv, "field 'realname_tv' and method 'onViewClicked'");
    target.realname_tv = Utils.castView(view, R.id.realname_tv, "field 'realname_tv'", TextView.class);
    view2131231063 = view;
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
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repay, "field 'llRepay' and method 'onViewClicked'");
    target.llRepay = Utils.castView(view, R.id.ll_repay, "field 'llRepay'", TextView.class);
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", TextView.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_ll, "field 'contactUsLl' and method 'onViewClicked'");
    target.contactUsLl = Utils.castView(view, R.id.contact_us_ll, "field 'contactUsLl'", TextView.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_tv, "field 'noteTv' and method 'onViewClicked'");
    target.noteTv = Utils.castView(view, R.id.note_tv, "field 'noteTv'", TextView.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "field 'llSettings' and method 'onViewClicked'");
    target.llSettings = Utils.castView(view, R.id.ll_settings, "field 'llSettings'", TextView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_problem, "field 'llProblem' and method 'onViewClicked'");
    target.llProblem = Utils.castView(view, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_invite, "field 'llMyInvite' and method 'onViewClicked'");
    target.llMyInvite = Utils.castView(view, R.id.ll_my_invite, "field 'llMyInvite'", TextView.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_plan, "field 'llMyPlan' and method 'onViewClicked'");
    target.llMyPlan = Utils.castView(view, R.id.ll_my_plan, "field 'llMyPlan'", TextView.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super. A second call throws, because target is cleared
   * at the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops references to the views so the destroyed view tree can be freed
    // while the fragment lives on.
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

    // Listeners are detached because each one holds the fragment as target, and would otherwise
    // keep it reachable from the views.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;

    // Cleared last. The null check at the top of this method then makes a repeated unbind fail
    // fast.
    this.target = null;
  }
}
