/*
 * Wires SettingActivity's ButterKnife fields to views in the inflated layout and routes clicks on
 * three of them to onViewClicked. The constructor looks up each required view and stores it on the
 * target. For the three clickable views it also keeps the raw View and attaches a debounced
 * listener. unbind later nulls the target fields, detaches those listeners and refuses a second
 * call.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View llChangeLoginPasswordView;

  private View btnExitView;

  private View linearUpView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // Looked up as a plain View first so the same reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_change_login_password, "field 'llChangeLoginPassword' and method 'onViewClicked'");
    target.llChangeLoginPassword = Utils.castView(view, R.id.ll_change_login_password, "field 'llChangeLoginPassword'", LinearLayout.class);
    llChangeLoginPasswordView = view;
    // Debounced, so rapid repeat taps are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_up, "field 'linearUp' and method 'onViewClicked'");
    target.linearUp = Utils.castView(view, R.id.linear_up, "field 'linearUp'", LinearLayout.class);
    linearUpView = view;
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
    // A second unbind, or one after clearing, throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvLevel = null;
    target.llChangeLoginPassword = null;
    target.btnExit = null;
    target.tvUp = null;
    target.linearUp = null;

    // Listeners are detached so the views stop holding the anonymous classes that point back to
    // the activity.
    llChangeLoginPasswordView.setOnClickListener(null);
    llChangeLoginPasswordView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    linearUpView.setOnClickListener(null);
    linearUpView = null;

    this.target = null;
  }
}
