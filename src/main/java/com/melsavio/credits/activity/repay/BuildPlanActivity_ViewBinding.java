/*
 * Connects BuildPlanActivity's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each view by id and writes it straight into the target's
 * package-visible fields; unbind nulls those fields and the stored target, so the activity no
 * longer holds its views.
 */
package com.melsavio.credits.activity.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class BuildPlanActivity_ViewBinding<T extends BuildPlanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuildPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view has another type; the
    // quoted field name appears in that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvAmountReserve = Utils.findRequiredViewAsType(source, R.id.tv_amount_reserve, "field 'tvAmountReserve'", TextView.class);
    target.tvConfirmPerform = Utils.findRequiredViewAsType(source, R.id.tv_confirm_perform, "field 'tvConfirmPerform'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvCardType = null;
    target.tvBankNumber = null;
    target.tvAmountReserve = null;
    target.tvConfirmPerform = null;

    this.target = null;
  }
}
