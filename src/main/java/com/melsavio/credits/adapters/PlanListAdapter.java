/*
 * Fills each instalment plan row with the period label, the date, and the amount converted by
 * AmountUtils.FtoY with "元" appended. The state label comes from the row's position, not from the
 * item.
 */
package com.melsavio.credits.adapters;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsavio.credits.R;
import com.melsavio.credits.model.PlanListBean;
import com.melsavio.credits.utils.AmountUtils;

import java.util.List;

/**
 * 分期方案（列表）
 */
public class PlanListAdapter extends BaseQuickAdapter<PlanListBean, BaseViewHolder> {


    public PlanListAdapter(int layoutResId, @Nullable List<PlanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanListBean item) {
        TextView tv_repay_state = helper.getView(R.id.tv_repay_state);
        helper.setText(R.id.tv_periods_num, "第" + item.getPeriods_num() + "期")
                .setText(R.id.tv_time_date, item.getTime_date())
                .setText(R.id.tv_repayment_money, AmountUtils.FtoY(item.getRepayment_money()) + "元");

        // Even positions (0, 2, 4…) show "预计扣款" and odd positions show "预计还款". So the label
        // alternates down the list whatever the item holds, and it changes if rows are inserted or
        // removed above.
        if (helper.getAdapterPosition() % 2 == 0) {
            tv_repay_state.setText("预计扣款");
        } else {
            tv_repay_state.setText("预计还款");
        }

    }
}
