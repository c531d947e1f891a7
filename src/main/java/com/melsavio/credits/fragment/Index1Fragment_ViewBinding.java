/*
 * Binds Index1Fragment's webView and topBar to views found in the given root, failing if either is
 * missing or of the wrong type; unbind clears both fields.
 */
package com.melsavio.credits.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class Index1Fragment_ViewBinding<T extends Index1Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Index1Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.topBar = null;

    this.target = null;
  }
}
