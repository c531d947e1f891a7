/*
 * Connects the product screen's top bar and row container to the activity's fields with
 * ButterKnife's required lookups, which throw if a view is missing or has the wrong type. unbind
 * sets both fields back to null and may be called only once.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class CredtApplyActivity_ViewBinding<T extends CredtApplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CredtApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.mLlContainer = null;

    this.target = null;
  }
}
