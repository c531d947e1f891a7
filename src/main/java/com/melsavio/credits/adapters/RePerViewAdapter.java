/*
 * Renders one repayment preview row per period, used for both split and unsplit plans. Each label
 * is built as a SpannableString where the value is coloured #4E8CEE and the fixed wording stays
 * black. Two status codes are turned into text through getPayStatus. Two amount strings are read
 * as cents and divided by 100 before display.
 */
package com.melsavio.credits.adapters;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsavio.credits.R;
import com.melsavio.credits.model.PlanListBean;

import java.util.List;

/**
 * 还款预览详情(已分期  未分期都通用)
 */
public class RePerViewAdapter extends BaseQuickAdapter<PlanListBean, BaseViewHolder> {

    public RePerViewAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanListBean item) {
        //期数
        String per = "期数：第" + item.getPeriods_num() + "期";
        SpannableString spannableString = new SpannableString(per);
        // The text ends with the period number and then "期". This span covers the whole number,
        // from after "第" to before the last "期", so "12" in "期数：第12期" is one colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4E8CEE")), per.indexOf("第") + 1, per.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Everything before the number is black, including the "第".
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, per.indexOf("第") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //数字前期数
        // The span runs from the last index to the end, so only the closing "期" is black.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), per.length() - 1, per.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   //数字后面 期
        helper.setText(R.id.tv_period_num, spannableString);

        //状态
        helper.setText(R.id.tv_status_pay, getPayStatus(item.getRepay_state(), true));
        // The repayment status and the payer status come from separate fields and use separate
        // wording tables.
        helper.setText(R.id.tv_status_generation, getPayStatus(item.getDfrepay_state(), false));

        //利息
        float interest = 0;
        try {
            // A null or empty string is read as "0". Text that cannot be parsed leaves interest at
            // 0, because the exception is swallowed. The value is divided by 100, so "1250"
            // becomes 12.5.
            interest = Float.parseFloat(TextUtils.isEmpty(item.getSingel_rale_amt()) ? "0" : item.getSingel_rale_amt()) / 100;
        } catch (NumberFormatException e) {
        }
        // String.valueOf on a float always includes a fraction part: 12.5 gives "12.5元" and 0
        // gives "0.0元".
        String interestText = String.valueOf(interest) + "元";
        SpannableString interestSpannable = new SpannableString(interestText);
        // Everything except the trailing "元" is blue. The next span makes that last character
        // black.
        interestSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4E8CEE")), 0, interestText.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        interestSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), interestText.length() - 1, interestText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_num_pay, interestSpannable);

        //应还款
        float repayAmount = 0;
        try {
            // This follows the same rules as interest: empty or unparsable input gives 0, and
            // "30000" becomes 300.0.
            repayAmount = Float.parseFloat(TextUtils.isEmpty(item.getSingel_repay_amt()) ? "0" : item.getSingel_repay_amt()) / 100;
        } catch (NumberFormatException e) {
        }
        String repayAmountText = String.valueOf(repayAmount) + "元";
        SpannableString repayAmountSpannable = new SpannableString(repayAmountText);
        repayAmountSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4E8CEE")), 0, repayAmountText.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        repayAmountSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), repayAmountText.length() - 1, repayAmountText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_num_generation, repayAmountSpannable);

        //还款日期
        String time = "还款日期：" + item.getTime_date();
        SpannableString timeSpannable = new SpannableString(time);
        // Index 5 is the length of the "还款日期：" prefix. From there to the end the date is blue, and
        // the next span keeps the prefix black.
        timeSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4E8CEE")), 5, time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        timeSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_time_repay, timeSpannable);
    }

    /**
     * @param code    状态码
     * @param isPayed true -- 代表 “还款状态”
     *                false -- 代表 “代付状态”
     */
    private String getPayStatus(String code, boolean isPayed) {
        // Codes "0" to "3" map to fixed labels in both tables, and any other code gives "未知状态".
        // Switching on a null String throws NullPointerException, so both state fields must be
        // non-null.
        if (isPayed) {
            switch (code) {
                case "0":
                    return "未支付";
                case "1":
                    return "支付中";
                case "2":
                    return "已完成";
                case "3":
                    return "失败";

                default:
                    return "未知状态";
            }
        } else {
            // The payer table differs from the repayment table only in the wording for "0" and
            // "1".
            switch (code) {
                case "0":
                    return "未代付";
                case "1":
                    return "代付中";
                case "2":
                    return "已完成";
                case "3":
                    return "失败";

                default:
                    return "未知状态";
            }
        }

    }
}
