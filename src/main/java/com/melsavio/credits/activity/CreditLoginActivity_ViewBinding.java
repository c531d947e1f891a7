/*
 * Fills CreditLoginActivity's three view fields from the inflated layout and routes clicks on the
 * login button and the register link to its onViewClicked. The two clickable views are kept so
 * unbind() can detach their listeners.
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

public class CreditLoginActivity_ViewBinding<T extends CreditLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind() can remove the listener set on it.
   */
  private View loginClick;

  private View registClick;

  @UiThread
  public CreditLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if an id is absent from the layout, so a layout without one of these
    // views fails at bind time rather than later.
    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginClick = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap
    // normally sends one login request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClicked'");
    registClick = view;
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
    target.etPhone = null;
    target.etPassword = null;

    loginClick.setOnClickListener(null);
    loginClick = null;
    registClick.setOnClickListener(null);
    registClick = null;

    this.target = null;
  }
}
