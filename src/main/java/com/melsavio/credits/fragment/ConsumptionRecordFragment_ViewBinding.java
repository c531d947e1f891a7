/*
 * Attaches the view with id rv_consumption_record, which must be an EasyRecyclerView, to
 * ConsumptionRecordFragment.rvConsumptionRecord, and nulls that field in unbind().
 */
package com.melsavio.credits.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;

public class ConsumptionRecordFragment_ViewBinding<T extends ConsumptionRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumptionRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This throws at bind time, naming the field, if the id is missing or the view has another
    // type.
    target.rvConsumptionRecord = Utils.findRequiredViewAsType(source, R.id.rv_consumption_record, "field 'rvConsumptionRecord'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvConsumptionRecord = null;

    this.target = null;
  }
}
