/*
 * Binds the six annotated view fields of InvitersActivity by id from a source view and clears them
 * on unbind. Each field is looked up independently. All six ids must exist in the layout, or
 * construction throws. unbind nulls each field and then target, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class InvitersActivity_ViewBinding<T extends InvitersActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvitersActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only labels the exception thrown for a missing or mistyped view.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.tvIncomeSecond = Utils.findRequiredViewAsType(source, R.id.tv_income_second, "field 'tvIncomeSecond'", TextView.class);
    target.tvIncomeFirst = Utils.findRequiredViewAsType(source, R.id.tv_income_first, "field 'tvIncomeFirst'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the flag that shows whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.easyRecyclerView = null;
    target.tv_invite = null;
    target.tv_other = null;
    target.tvIncomeSecond = null;
    target.tvIncomeFirst = null;

    this.target = null;
  }
}
