/*
 * Binds UpgradeVipDescriptionActivity's terms text, top bar, license button and agreement text as
 * required views. No click listeners are attached here; the activity wires the button itself.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class UpgradeVipDescriptionActivity_ViewBinding<T extends UpgradeVipDescriptionActivity>
    implements Unbinder {
  protected T target;

  @UiThread
  public UpgradeVipDescriptionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Plain lookups that fail if the view is absent from the layout.
    target.tvTermsService = Utils.findRequiredViewAsType(source, R.id.tv_terms_service, "field 'tvTermsService'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.mLicenseText = Utils.findRequiredViewAsType(source, R.id.btn_license_text, "field 'mLicenseText'", Button.class);
    target.mLicenseAgree = Utils.findRequiredViewAsType(source, R.id.tv_license_agree, "field 'mLicenseAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTermsService = null;
    target.topBar = null;
    target.mLicenseText = null;
    target.mLicenseAgree = null;

    this.target = null;
  }
}
