/*
 * Lists the periods of a repayment schedule. Each row shows "第N期", the amount with "元" appended,
 * and PAYMENT_TIME as the text it already holds. The values are logged before the views are
 * filled, and the data is stored with super.setData last.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.R;
import com.melsavio.credits.model.Repayment;

/**
 * 还款计划适配器
 */
public class RepaymentDetailAdapter extends RecyclerArrayAdapter<Repayment.RepaymtnDetail> {


    public RepaymentDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepaymtnDetail(parent);
    }

    public class RepaymtnDetail extends BaseViewHolder<Repayment.RepaymtnDetail> {
        TextView tv_per = $(R.id.tv_per);
        TextView tv_money = $(R.id.tv_money);
        TextView tv_time = $(R.id.tv_time);

        public RepaymtnDetail(ViewGroup parent) {
            super(parent, R.layout.item_repay_detail);
        }

        @Override
        public void setData(Repayment.RepaymtnDetail data) {

            // The period label is written at info level as both the log tag and the message.
            Log.i("第" + data.CURRENT_PERIODS + "期", "第" + data.CURRENT_PERIODS + "期");

            tv_per.setText("第" + data.CURRENT_PERIODS + "期");
            // String concatenation turns MONEY into text, so a null value shows as "null元".
            tv_money.setText(data.MONEY + "元");
            tv_time.setText(data.PAYMENT_TIME);
            super.setData(data);
        }
    }
}
