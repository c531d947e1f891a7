/*
 * Looks up each annotated view of a PreViewPlanActivity by id in the given source view and stores
 * it in the matching field. It also attaches click listeners, so taps on the start date, the end
 * date and the plan button all call onViewClicked. The three clickable views are kept in fields so
 * that unbind can detach their listeners. unbind nulls every view field, detaches the listeners
 * and clears target, so a second call throws.
 */
package com.melsavio.credits.activity.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavio.credits.R;
import com.melsavio.credits.view.TopBar;

public class PreViewPlanActivity_ViewBinding<T extends PreViewPlanActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to detect a repeated call.
   */
  protected T target;

  private View tvStartTimeClick;

  private View tvEndTimeClick;

  private View toPlanClick;

  @UiThread
  public PreViewPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout or
    // the view has a different type.
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.editBaseMoney = Utils.findRequiredViewAsType(source, R.id.edit_base_money, "field 'editBaseMoney'", EditText.class);
    // Each clickable view is found once and then cast, so the same View instance receives both the
    // field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeClick = view;
    // DebouncingOnClickListener drops rapid repeated clicks before passing the clicked view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toPlan, "field 'toPlan' and method 'onViewClicked'");
    target.toPlan = Utils.castView(view, R.id.toPlan, "field 'toPlan'", Button.class);
    toPlanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBackgroundBankCard = Utils.findRequiredViewAsType(source, R.id.iv_background_bank_card, "field 'ivBackgroundBankCard'", ImageView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every reference below has already been cleared by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvCardType = null;
    target.tvBankNumber = null;
    target.editMoney = null;
    target.editBaseMoney = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.toPlan = null;
    target.ivBackgroundBankCard = null;
    target.topbar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that reach the activity.
    tvStartTimeClick.setOnClickListener(null);
    tvStartTimeClick = null;
    tvEndTimeClick.setOnClickListener(null);
    tvEndTimeClick = null;
    toPlanClick.setOnClickListener(null);
    toPlanClick = null;

    this.target = null;
  }
}
