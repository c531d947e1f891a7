/*
 * Copies the top bar and version text view from the root view into AbountUsActivity's fields when
 * constructed, and drops both references in unbind; unbind can run only once per binding.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class AbountUsActivity_ViewBinding<T extends AbountUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AbountUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails immediately if the layout lacks the id or holds a view of another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvVersion = null;

    this.target = null;
  }
}
