/*
 * Binds RealnameActivity's top bar, both input fields and submit button with Butter Knife, and
 * routes submit clicks to onClicked. unbind clears the fields and the listener, and it may run
 * only once.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class RealnameActivity_ViewBinding<T extends RealnameActivity> implements Unbinder {
  protected T target;

  private View viewBtnSubmit;

  @UiThread
  public RealnameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    // The submit button is both a field and a click target, so it is looked up once and the same
    // view is used for both.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClicked'");
    // castView throws if the view under btn_submit is not a Button.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Repeated fast taps are debounced before they reach onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after the bindings are cleared throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.etName = null;
    target.etCard = null;
    target.btnSubmit = null;

    // Clearing the listener releases the button's reference to the activity before the stored view
    // is dropped.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
