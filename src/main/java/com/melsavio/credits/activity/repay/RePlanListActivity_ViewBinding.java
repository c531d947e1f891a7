/*
 * Binds RePlanListActivity's top bar and RecyclerView from the inflated layout when constructed
 * and nulls both in unbind(). A second unbind() throws, because target is cleared at the end of
 * the first.
 */
package com.melsavio.credits.activity.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class RePlanListActivity_ViewBinding<T extends RePlanListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RePlanListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // This is the support library RecyclerView, so the layout must hold that type or a subclass,
    // or the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
