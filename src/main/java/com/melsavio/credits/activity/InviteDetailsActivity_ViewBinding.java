/*
 * Binds the four annotated view fields of InviteDetailsActivity by id from a source view and nulls
 * them on unbind. The fields must be bound before init configures the list and starts the request.
 * unbind clears the fields and then target, so a second call throws IllegalStateException.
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

public class InviteDetailsActivity_ViewBinding<T extends InviteDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InviteDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, with the quoted field name in the
    // exception message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.mIncomeSecondNum = Utils.findRequiredViewAsType(source, R.id.tv_income_second_num, "field 'mIncomeSecondNum'", TextView.class);
    target.mIncomeSecond = Utils.findRequiredViewAsType(source, R.id.tv_income_second, "field 'mIncomeSecond'", TextView.class);
    target.mIncomeContent = Utils.findRequiredViewAsType(source, R.id.rv_income_content, "field 'mIncomeContent'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.mIncomeSecondNum = null;
    target.mIncomeSecond = null;
    target.mIncomeContent = null;

    this.target = null;
  }
}
