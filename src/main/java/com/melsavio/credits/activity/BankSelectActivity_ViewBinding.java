/*
 * Looks up BankSelectActivity's top bar and card list in the root view and stores them in its
 * fields, then clears both fields and the target in unbind; a second unbind throws.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class BankSelectActivity_ViewBinding<T extends BankSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // The list must be an EasyRecyclerView; any other view class under this id fails the lookup
    // with a message naming the field.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
