/*
 * Binds seven views of ConfirmUpgradeActivity from its root view into its fields: the top bar,
 * bank logo and type, the code input with its get-code text, the confirm button and a description
 * text. No click listeners are set; unbind only nulls the fields and the target.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class ConfirmUpgradeActivity_ViewBinding<T extends ConfirmUpgradeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmUpgradeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field is topBar while the layout id is topbar; the error text names the field, not the
    // id.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'mBankType'", TextView.class);
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mInputCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    // The view under tv_confirm_pay must be a Button or a subclass, or the lookup fails.
    target.mConfirmPay = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pay, "field 'mConfirmPay'", Button.class);
    target.mConfirmUpgradeDescription = Utils.findRequiredViewAsType(source, R.id.tv_confirm_upgrade_description, "field 'mConfirmUpgradeDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is cleared last, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.mBankLogo = null;
    target.mBankType = null;
    target.mInputCode = null;
    target.mGetCode = null;
    target.mConfirmPay = null;
    target.mConfirmUpgradeDescription = null;

    this.target = null;
  }
}
