/*
 * Connects the registration screen's views to its fields and sends clicks on four views to its
 * onClicked method, then undoes all of this in unbind. The constructor looks up each view by id
 * with ButterKnife's required lookups, which throw if the view is missing or has the wrong type.
 * Each clickable view is also kept in its own field, so unbind can still remove its listener after
 * the activity's fields have been cleared. unbind may be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TimeButton;
import com.melsavio.credits.view.TopBar;

public class CreditRegistActivity_ViewBinding<T extends CreditRegistActivity> implements Unbinder {
  protected T target;

  /**
   * These four references are held only so that unbind can detach their click listeners.
   */
  private View codeImageClick;
  private View registNextClick;
  private View getCodeClick;
  private View agreementClick;

  @UiThread
  public CreditRegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.code_image, "field 'code_image' and method 'onClicked'");
    target.code_image = Utils.castView(view, R.id.code_image, "field 'code_image'", ImageView.class);
    codeImageClick = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, which keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    target.et_code_image = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'et_code_image'", EditText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etphoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etphoneCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist_next, "field 'btnRegistNext' and method 'onClicked'");
    target.btnRegistNext = Utils.castView(view, R.id.btn_regist_next, "field 'btnRegistNext'", Button.class);
    registNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'timeButton' and method 'onClicked'");
    target.timeButton = Utils.castView(view, R.id.bt_get_code, "field 'timeButton'", TimeButton.class);
    getCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mUserAgreement' and method 'onClicked'");
    target.mUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mUserAgreement'", TextView.class);
    agreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.code_image = null;
    target.et_code_image = null;
    target.topBar = null;
    target.etPhone = null;
    target.etphoneCode = null;
    target.etPassword = null;
    target.etInvite = null;
    target.btnRegistNext = null;
    target.timeButton = null;
    target.mUserAgreement = null;

    // Listeners are removed through the saved references, which do not depend on the target's
    // fields that were just set to null.
    codeImageClick.setOnClickListener(null);
    codeImageClick = null;
    registNextClick.setOnClickListener(null);
    registNextClick = null;
    getCodeClick.setOnClickListener(null);
    getCodeClick = null;
    agreementClick.setOnClickListener(null);
    agreementClick = null;

    // Clearing target marks these bindings as released and lets the activity be freed.
    this.target = null;
  }
}
