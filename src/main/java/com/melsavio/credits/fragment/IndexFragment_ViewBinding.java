/*
 * Wires IndexFragment to its layout. Three view fields are filled, and clicks on the withdraw and
 * credit-apply entries go to onViewClicked through debouncing listeners. The two entry views are
 * kept so that unbind() can remove their listeners as well as null the fields.
 */
package com.melsavio.credits.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can detach the click listener.
   */
  private View viewTvWithdraw;

  private View viewTvCreditApply;

  @UiThread
  public IndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.llAdverts = Utils.findRequiredViewAsType(source, R.id.ll_adverts, "field 'llAdverts'", LinearLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
    // The description names the method, so the error for a missing view points at onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    viewTvWithdraw = view;
    // Debouncing ignores a click that follows another too closely, so a fast double tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_apply, "method 'onViewClicked'");
    viewTvCreditApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.llAdverts = null;
    target.easyRecyclerView = null;

    // The listeners are removed so that these views no longer call into the unbound fragment.
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
    viewTvCreditApply.setOnClickListener(null);
    viewTvCreditApply = null;

    this.target = null;
  }
}
