/*
 * Binds Index2Fragment's list field to the easy_recycler_view view and releases it in unbind(),
 * which may run only once per binding.
 */
package com.melsavio.credits.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;

public class Index2Fragment_ViewBinding<T extends Index2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Index2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // The fragment's field is assigned directly, so it must be visible to this class.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;

    // Clearing target makes a repeated unbind() throw.
    this.target = null;
  }
}
