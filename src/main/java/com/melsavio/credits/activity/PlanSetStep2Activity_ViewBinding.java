/*
 * Connects a PlanSetStep2Activity to its layout. The constructor finds the top bar, the recycler
 * view and the eight summary TextViews in the source view and stores each in the matching activity
 * field. It then routes debounced clicks on the step two submit button to onViewClicked. unbind
 * nulls those fields, detaches the button's listener and clears target, and it throws if called
 * again.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class PlanSetStep2Activity_ViewBinding<T extends PlanSetStep2Activity> implements Unbinder {
    protected T target;
    private View btnSubmitStep2Click;

    @UiThread
    public PlanSetStep2Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easy_recycler_view, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.tvZongji = Utils.findRequiredViewAsType(source, R.id.tv_zongjihuankuan, "field 'tvZongji'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvRepayPromise = Utils.findRequiredViewAsType(source, R.id.tv_repay_promise, "field 'tvRepayPromise'", TextView.class);
        target.tvMoeny = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoeny'", TextView.class);
        target.tv_bank_promise = Utils.findRequiredViewAsType(source, R.id.tv_bank_promise, "field 'tv_bank_promise'", TextView.class);
        target.tv_plantform_fee = Utils.findRequiredViewAsType(source, R.id.tv_plantform_fee, "field 'tv_plantform_fee'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        // The button has no activity field and is held only in btnSubmitStep2Click, so that unbind
        // can reach it.
        view = Utils.findRequiredView(source, R.id.btn_submit_step2, "method 'onViewClicked'");
        btnSubmitStep2Click = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, which
        // guards against a double tap forwarding the plan twice.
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
        // A null target marks a binding that was already unbound, so a second call throws instead
        // of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topbar = null;
        target.easyRecyclerView = null;
        target.tvZongji = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvRepayPromise = null;
        target.tvMoeny = null;
        target.tv_bank_promise = null;
        target.tv_plantform_fee = null;
        target.tvTotal = null;

        // Removing the listener releases the anonymous class's hold on the activity before the
        // stored button reference is dropped.
        btnSubmitStep2Click.setOnClickListener(null);
        btnSubmitStep2Click = null;

        this.target = null;
    }
}
