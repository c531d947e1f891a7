/*
 * Each repayment period is shown as two side-by-side entries: the repayment plan and the deduction
 * plan. Both share the same period number, time and money. RepaymtnDetail.setData formats
 * PAYMENT_TIME, then maps IS_PAY and IS_SHOUKUAN to a status text and colour for each side. The
 * row's data is stored with super.setData only after every view has been filled.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.R;
import com.melsavio.credits.model.RepayDetail;

import java.text.SimpleDateFormat;

/**
 * 还款计划适配器
 */
public class RepayDetailAdapter extends RecyclerArrayAdapter<RepayDetail.RepeyDetail> {


    public RepayDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepaymtnDetail(parent);
    }

    public class RepaymtnDetail extends BaseViewHolder<RepayDetail.RepeyDetail> {
        TextView id_dakuan_name = $(R.id.id_dakuan_name);
        TextView id_kouquan_name = $(R.id.id_kouquan_name);
        TextView id_date_1 = $(R.id.id_date_1);
        TextView id_date_2 = $(R.id.id_date_2);
        TextView tv_money_1 = $(R.id.tv_money_1);
        TextView tv_money_2 = $(R.id.tv_money_2);
        TextView tv_status_1 = $(R.id.tv_status_1);
        TextView tv_status_2 = $(R.id.tv_status_2);

        public RepaymtnDetail(ViewGroup parent) {
            super(parent, R.layout.item_repayment_detail);
        }

        @Override
        public void setData(RepayDetail.RepeyDetail data) {
            // A new formatter is created on every bind, so no instance is shared between rows.
            // format takes PAYMENT_TIME as an Object, which must be a Date or a Number of epoch
            // milliseconds, or it throws IllegalArgumentException.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            id_dakuan_name.setText("第" + data.CURRENT_PERIODS + "期(还款计划)");
            id_kouquan_name.setText("第" + data.CURRENT_PERIODS + "期(扣款计划)");
            id_date_1.setText(sdf.format(data.PAYMENT_TIME));
            id_date_2.setText(sdf.format(data.PAYMENT_TIME));

            // The same amount appears on both sides. The empty-string prefix turns MONEY into its
            // string form.
            tv_money_1.setText("" + data.MONEY);
            tv_money_2.setText("" + data.MONEY);
            String dakuan = "";
            //还款情况
            if (data.IS_PAY.equals("-1")) {
                dakuan = "还款异常";
                tv_status_1.setTextColor(getContext().getResources().getColor(R.color.red));
            } else if (data.IS_PAY.equals("1")) {
                dakuan = "已还";
                tv_status_1.setTextColor(getContext().getResources().getColor(R.color.color_gred));
            } else {
                dakuan = "未还";
                tv_status_1.setTextColor(getContext().getResources().getColor(R.color.color_green));
            }
            tv_status_1.setText(dakuan);
            String kouqian = "";
            //扣款情况
            if (data.IS_SHOUKUAN.equals("-1")) {
                kouqian = "扣款异常";
                tv_status_2.setTextColor(getContext().getResources().getColor(R.color.red));
            } else if (data.IS_SHOUKUAN.equals("1")) {
                kouqian = "已扣";
                tv_status_2.setTextColor(getContext().getResources().getColor(R.color.color_gred));
            } else {
                kouqian = "未扣";
                tv_status_2.setTextColor(getContext().getResources().getColor(R.color.color_green));
            }
            tv_status_2.setText(kouqian);
            super.setData(data);
        }
    }
}
