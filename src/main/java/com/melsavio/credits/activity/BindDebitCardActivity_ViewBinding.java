/*
 * Wires a bank-card form's views into a BindDebitCardActivity and later undoes that wiring. The
 * constructor looks up each required view in the source hierarchy and stores it in the target's
 * fields. It also attaches a click listener to six of those views, and each listener passes the
 * clicked view to the target's single onViewClicked method. The six clicked views are kept in
 * private fields so unbind can later detach their listeners. unbind clears the target's fields and
 * this object's references, and it may run only once per constructor call.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class BindDebitCardActivity_ViewBinding<T extends BindDebitCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener; the same holds for the other five View fields
   * below.
   */
  private View provinceClick;

  private View cityClick;

  private View areaClick;

  private View bankClick;

  private View branchClick;

  private View submitClick;

  @UiThread
  public BindDebitCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Province, city, area, bank and branch are each looked up once as a plain View, cast to
    // TextView for the target field, and reused as the click source, so a missing id fails here
    // with the quoted description in the error.
    view = Utils.findRequiredView(source, R.id.et_province, "field 'etProvince' and method 'onViewClicked'");
    target.etProvince = Utils.castView(view, R.id.et_province, "field 'etProvince'", TextView.class);
    provinceClick = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", TextView.class);
    cityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onViewClicked'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", TextView.class);
    areaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_bank, "field 'etBank' and method 'onViewClicked'");
    target.etBank = Utils.castView(view, R.id.et_bank, "field 'etBank'", TextView.class);
    bankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_branch, "field 'etBranch' and method 'onViewClicked'");
    target.etBranch = Utils.castView(view, R.id.et_branch, "field 'etBranch'", TextView.class);
    branchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'etCardno'", EditText.class);
    // The submit button gets a listener but no target field, so the activity can only react to it
    // through onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit_step1, "method 'onViewClicked'");
    submitClick = view;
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
    // A second unbind finds target already null and throws instead of touching the detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.etPhone = null;
    target.etProvince = null;
    target.etCity = null;
    target.etArea = null;
    target.etBank = null;
    target.etBranch = null;
    target.etCardno = null;

    // Each listener is removed before its reference is dropped, so the anonymous listeners, which
    // capture target, no longer keep the activity reachable from the views.
    provinceClick.setOnClickListener(null);
    provinceClick = null;
    cityClick.setOnClickListener(null);
    cityClick = null;
    areaClick.setOnClickListener(null);
    areaClick = null;
    bankClick.setOnClickListener(null);
    bankClick = null;
    branchClick.setOnClickListener(null);
    branchClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;

    this.target = null;
  }
}
