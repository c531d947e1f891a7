/*
 * Binds WithdrawActivity's seven view fields to the views with matching ids in the given root
 * view, and nulls them again on unbind. The activity's listeners and request callbacks read these
 * fields, so the fields hold views only between construction and unbind.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes it throw, and the
    // quoted field name appears in the error message.
    target.amount_et = Utils.findRequiredViewAsType(source, R.id.amount_et, "field 'amount_et'", EditText.class);
    target.sms_code_et = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'sms_code_et'", EditText.class);
    target.fee_tv = Utils.findRequiredViewAsType(source, R.id.fee_tv, "field 'fee_tv'", TextView.class);
    target.debit_car_tv = Utils.findRequiredViewAsType(source, R.id.debit_car_tv, "field 'debit_car_tv'", TextView.class);
    target.credit_car_tv = Utils.findRequiredViewAsType(source, R.id.credit_car_tv, "field 'credit_car_tv'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.btGetCode = Utils.findRequiredViewAsType(source, R.id.bt_get_code, "field 'btGetCode'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The binding keeps its own target reference and drops it on the first unbind, so any later
    // call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views held by the activity; code that runs afterwards and
    // reads them sees null.
    target.amount_et = null;
    target.sms_code_et = null;
    target.fee_tv = null;
    target.debit_car_tv = null;
    target.credit_car_tv = null;
    target.topBar = null;
    target.btGetCode = null;
  }
}
