/*
 * Shows the user's repayment plans in an EasyRecyclerView list. OnCreateViewHolder gives each row
 * a RepayViewHolder, which looks up its views once when it is created. setData fills the row from
 * a Repay.Repey: a bank logo loaded by Glide, the card description, a status icon, the period
 * count, the dates, and the money figures.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.Constants;
import com.melsavio.credits.R;
import com.melsavio.credits.model.Repay;

/**
 * 我的还款列表适配器
 */
public class RepayAdapter extends RecyclerArrayAdapter<Repay.Repey> {


    public RepayAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepayViewHolder(parent);
    }

    public class RepayViewHolder extends BaseViewHolder<Repay.Repey> {
        private ImageView tv_card_image = $(R.id.tv_card_image);
        private ImageView tv_status = $(R.id.tv_status);
        private TextView tv_bank_type = $(R.id.tv_bank_type);
        private TextView tv_loop = $(R.id.tv_loop);
        private TextView tv_start_date = $(R.id.tv_start_date);
        private TextView tv_repay_circle = $(R.id.tv_repay_circle);
        private TextView tv_end_date = $(R.id.tv_end_date);
        private TextView tv_month_repay = $(R.id.tv_month_repay);
        private TextView tv_total_repay = $(R.id.tv_total_repay);

        public RepayViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_repayment);
        }


        @Override
        public void setData(Repay.Repey data) {
            // The logo path is appended to a fixed image host. skipMemoryCache(true) stops Glide
            // from serving the image from its memory cache.
            Glide.with(getContext()).load("http://www.images.example/" + data.LOGO).skipMemoryCache(true).into(tv_card_image);
            super.setData(data);
            // CARD_TYPE "credit" shows "信用卡" and any other value shows "借记卡". The last four digits
            // come from Constants.getLastFour.
            tv_bank_type.setText(data.BANK_NAME_CN + " " + (data.CARD_TYPE.equals("credit") ? "信用卡" : "借记卡") + Constants.getLastFour(data.BANK_CARDNO));
            // Any other status shows no icon, also in a recycled row.
            Glide.clear(tv_status);
            //完成
            if (data.REPAY_STATUS.equals("1")) {
                // Status "1" shows the success icon and "-1" shows the failure icon. The two
                // checks are independent, and at most one can match.
                Glide.with(getContext()).load(R.mipmap.business_success).skipMemoryCache(true).into(tv_status);
            }
            //失败
            if (data.REPAY_STATUS.equals("-1")) {
                Glide.with(getContext()).load(R.mipmap.business_fatil).skipMemoryCache(true).into(tv_status);
            }
            tv_loop.setText("总共" + data.LOOPS + "期");
            tv_start_date.setText(data.START_DATE);
            tv_end_date.setText(data.END_DATE);
            // The cycle text joins START_DATE and END_DATE with "到".
            tv_repay_circle.setText(data.START_DATE + "到" + data.END_DATE);
            tv_month_repay.setText("" + data.TOTAL_MONEY);
            // The total is TOTAL_MONEY times the number of periods, computed as a double. For
            // example, 500 and "12" give "6000.0". LOOPS must parse as an int, or
            // NumberFormatException is thrown.
            tv_total_repay.setText("" + data.TOTAL_MONEY.doubleValue() * Integer.parseInt(data.LOOPS));
        }
    }
}
