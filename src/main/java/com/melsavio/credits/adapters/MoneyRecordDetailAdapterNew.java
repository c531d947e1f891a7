/*
 * Shows money record rows with the order type, the amount in units of a hundredth, the start time
 * and a status. The status is taken from two separate status codes, one for each side of the
 * transaction.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.R;
import com.melsavio.credits.model.MoneyRecordEntity;
import com.melsavio.credits.utils.StringUtils;

public class MoneyRecordDetailAdapterNew extends RecyclerArrayAdapter<MoneyRecordEntity.ListEntity> {

    public MoneyRecordDetailAdapterNew(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneyRecordDetailViewHolderNew(parent);
    }

    class MoneyRecordDetailViewHolderNew extends BaseViewHolder<MoneyRecordEntity.ListEntity> {

        private TextView tv_remark = $(R.id.tv_remark);
        private TextView tv_operation_money = $(R.id.tv_operation_money);
        private TextView tv_add_time = $(R.id.tv_add_time);
        private TextView order_type_tv = $(R.id.order_type_tv);
        private TextView tv_add_status = $(R.id.tv_add_status);

        public MoneyRecordDetailViewHolderNew(ViewGroup parent) {
            super(parent, R.layout.item_money_record_detail);
        }

        @Override
        public void setData(MoneyRecordEntity.ListEntity data) {
            super.setData(data);
            tv_remark.setText(data.getORDER_TYPE());
            // The same order type also labels the amount, followed by a fixed suffix.
            order_type_tv.setText(data.getORDER_TYPE()+"金额：");
            // MONEY is divided by 100 before formatting, so 12345 becomes 123.45.
            tv_operation_money.setText(StringUtils.subFloat2(String.valueOf(data.getMONEY() / 100f)));
            tv_add_time.setText(data.getSTART_TIME());
            tv_add_status.setText(getStatus(data.getDF_STATUS(), data.getZF_STATUS()));

        }

        /**
         * Success needs both codes to be "2", and failure needs either code to be "3"; anything
         * else, including null, counts as in progress. For example, ("2", "1") gives in progress
         * and ("3", "2") gives failure.
         */
        private String getStatus(String dfStatus, String zfStatus) {
            if ("2".equals(dfStatus) && "2".equals(zfStatus)) {
                return "支付成功";
            } else if ("3".equals(dfStatus) || "3".equals(zfStatus)) {
                return "处理失败";
            } else {
                return "处理中";
            }

        }
    }
}
