/*
 * Connects a PlanSetActivity to its layout. The constructor finds each bound view in the source
 * view, casts it and assigns it to the activity's field. It then attaches debounced click
 * listeners to the start date row, the bank type row and the first submit button, and all three
 * call onViewClicked. The clickable views are kept in fields so that unbind can detach their
 * listeners after nulling the activity's view fields; unbind throws if the binding was already
 * cleared.
 */
package com.melsavio.credits.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class PlanSetActivity_ViewBinding<T extends PlanSetActivity> implements Unbinder {
    protected T target;
    private View rlStratdateSelectClick;
    private View llBankTypeClick;
    private View btnSubmitStep1Click;

    @UiThread
    public PlanSetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.etBillDate = Utils.findRequiredViewAsType(source, R.id.et_bill_date, "field 'etBillDate'", EditText.class);
        target.etRepayDate = Utils.findRequiredViewAsType(source, R.id.et_repay_date, "field 'etRepayDate'", EditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
        target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
        target.etDaychoose = Utils.findRequiredViewAsType(source, R.id.et_day_choose, "field 'etDaychoose'", EditText.class);
        // The start date row is both a field and a click target. It is found once as a plain View,
        // cast separately to RelativeLayout for llDayChoose, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.rl_stratdate_select, "field 'llDayChoose' and method 'onViewClicked'");
        target.llDayChoose = Utils.castView(view, R.id.rl_stratdate_select, "field 'llDayChoose'", RelativeLayout.class);
        rlStratdateSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvCardImage = Utils.findRequiredViewAsType(source, R.id.tv_card_image, "field 'tvCardImage'", ImageView.class);
        // The bank type row and the submit button have no fields in the activity. They are held
        // here only so that unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.ll_bank_type, "method 'onViewClicked'");
        llBankTypeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit_step1, "method 'onViewClicked'");
        btnSubmitStep1Click = view;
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
        // A null target means unbind already ran, so a repeated call fails here rather than on the
        // already cleared views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topbar = null;
        target.etBillDate = null;
        target.etRepayDate = null;
        target.etMoney = null;
        target.etMonth = null;
        target.tvBankType = null;
        target.etDaychoose = null;
        target.llDayChoose = null;
        target.tvStartDate = null;
        target.tvCardImage = null;

        // Detaching each listener drops the anonymous classes' references to the activity before
        // the stored views are released.
        rlStratdateSelectClick.setOnClickListener(null);
        rlStratdateSelectClick = null;
        llBankTypeClick.setOnClickListener(null);
        llBankTypeClick = null;
        btnSubmitStep1Click.setOnClickListener(null);
        btnSubmitStep1Click = null;

        this.target = null;
    }
}
