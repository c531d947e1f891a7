/*
 * Binds BindCreditCardActivity's top bar and four input fields from the root view and routes
 * clicks on the submit button to the activity's onViewClicked; unbind clears the fields, removes
 * that click listener and drops the target.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class BindCreditCardActivity_ViewBinding<T extends BindCreditCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, which would otherwise keep the activity reachable
   * through the button.
   */
  private View submitClick;

  @UiThread
  public BindCreditCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.etCardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'etCardno'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etValidateDate = Utils.findRequiredViewAsType(source, R.id.et_validate_date, "field 'etValidateDate'", EditText.class);
    target.etCvv = Utils.findRequiredViewAsType(source, R.id.et_cvv, "field 'etCvv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitClick = view;
    // The debouncing listener ignores a repeat click that arrives within the same frame as the
    // previous one, which guards against a fast double tap.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.etCardno = null;
    target.etPhone = null;
    target.etValidateDate = null;
    target.etCvv = null;

    submitClick.setOnClickListener(null);
    submitClick = null;

    this.target = null;
  }
}
