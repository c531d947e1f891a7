/*
 * Binds the upgrade screen's views into the activity's fields and sends clicks on the get-code and
 * up buttons to the activity's onViewClicked. The constructor finds each view by id with
 * ButterKnife's Utils, which throws when a required view is missing or has the wrong type, so the
 * layout and the fields must stay in step. The two clickable views are also kept here so unbind
 * can detach their listeners. unbind clears everything and may run only once per binding, because
 * a second call throws.
 */
package com.melsavio.credits.activity.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TimeButton;
import com.melsavio.credits.view.TopBar;

public class UpGradeActivity_ViewBinding<T extends UpGradeActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is also how a cleared binding is
   * recognised.
   */
  protected T target;

  /**
   * Holds the raw view so unbind can still remove its listener after the target's btGetCode field
   * has been set to null.
   */
  private View btGetCodeView;

  private View btnUpView;

  @UiThread
  public UpGradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.ivBackgroundBankCard = Utils.findRequiredViewAsType(source, R.id.iv_background_bank_card, "field 'ivBackgroundBankCard'", ImageView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.editVeCode = Utils.findRequiredViewAsType(source, R.id.edit_veCode, "field 'editVeCode'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports both in its
    // error message.
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", TimeButton.class);
    btGetCodeView = view;
    // Both buttons call the same onViewClicked, so the activity must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", Button.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relatBank = Utils.findRequiredViewAsType(source, R.id.relat_bank, "field 'relatBank'", RelativeLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // This one is found without a type check, so the field accepts any View.
    target.tvMsgLine = Utils.findRequiredView(source, R.id.tv_msg_line, "field 'tvMsgLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of running into the null fields left by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.ivBackgroundBankCard = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvCardType = null;
    target.tvBankNumber = null;
    target.editVeCode = null;
    target.btGetCode = null;
    target.btnUp = null;
    target.relatBank = null;
    target.tvMsg = null;
    target.tvMsgLine = null;

    // The anonymous listeners capture the target, so they are removed to stop the views from
    // keeping a reference to the activity.
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;

    // Cleared last, so any later unbind fails the guard above.
    this.target = null;
  }
}
