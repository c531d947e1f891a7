/*
 * Binds UpgradeVipActivity's top bar and three tier images, attaching a debounced listener to each
 * image that calls onClick. The raw image views are retained so unbind can strip their listeners
 * before dropping references. unbind clears the target's fields and listeners and throws if it is
 * called again.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class UpgradeVipActivity_ViewBinding<T extends UpgradeVipActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach the views after the target's fields are nulled.
   */
  private View ivVipNormalView;

  private View ivVipSeniorView;

  private View ivVipAgentView;

  @UiThread
  public UpgradeVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    // The view is fetched once, cast into the field, stored and given the click listener, so all
    // three refer to one object.
    view = Utils.findRequiredView(source, R.id.iv_vip_normal, "field 'ivVipNormal' and method 'onClick'");
    target.ivVipNormal = Utils.castView(view, R.id.iv_vip_normal, "field 'ivVipNormal'", ImageView.class);
    ivVipNormalView = view;
    // Each image forwards to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_senior, "field 'ivVipSenior' and method 'onClick'");
    target.ivVipSenior = Utils.castView(view, R.id.iv_vip_senior, "field 'ivVipSenior'", ImageView.class);
    ivVipSeniorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vipagent, "field 'ivVipAgent' and method 'onClick'");
    target.ivVipAgent = Utils.castView(view, R.id.iv_vipagent, "field 'ivVipAgent'", ImageView.class);
    ivVipAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.ivVipNormal = null;
    target.ivVipSenior = null;
    target.ivVipAgent = null;

    // Removing listeners breaks the views' reference back to the activity through the anonymous
    // classes.
    ivVipNormalView.setOnClickListener(null);
    ivVipNormalView = null;
    ivVipSeniorView.setOnClickListener(null);
    ivVipSeniorView = null;
    ivVipAgentView.setOnClickListener(null);
    ivVipAgentView = null;

    this.target = null;
  }
}
