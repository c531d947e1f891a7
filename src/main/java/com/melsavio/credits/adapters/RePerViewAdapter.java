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
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4E8CEE"));
        // The text ends with the period number and then "期". This span covers the whole number,
        // from after "第" to before the last "期", so "12" in "期数：第12期" is one colour.
        spannableString.setSpan(foregroundColorSpan, per.indexOf("第") + 1, per.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.BLACK);   //数字前期数
        // Everything before the number is black, including the "第".
        spannableString.setSpan(foregroundColorSpan1, 0, per.indexOf("第") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.BLACK);   //数字后面 期
        spannableString.setSpan(foregroundColorSpan2, per.length() - 1, per.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_period_num, spannableString);

        //状态
        helper.setText(R.id.tv_status_pay, getPayStatus(item.getRepay_state(), true));
        helper.setText(R.id.tv_status_generation, getPayStatus(item.getDfrepay_state(), false));

        //利息
        float interests_num1 = 0;
        try {
            // The value is divided by 100 for display. For example "1234" becomes 12.34. If the
            // value is empty or fails to parse, it shows as 0.0. Float formatting may print long
            // fractions or exponent forms for some values.
            interests_num1 = Float.parseFloat(TextUtils.isEmpty(item.getSingel_rale_amt()) ? "0" : item.getSingel_rale_amt()) / 100;
        } catch (NumberFormatException e) {
        }
        String interests_num = String.valueOf(interests_num1) + "元";
        SpannableString spannableStringinterests_num = new SpannableString(interests_num);
        ForegroundColorSpan foregroundColorSpaninterests_num = new ForegroundColorSpan(Color.parseColor("#4E8CEE"));
        // The number is blue and the trailing "元" (the last character) is black.
        spannableStringinterests_num.setSpan(foregroundColorSpaninterests_num, 0, interests_num.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpaninterests_num1 = new ForegroundColorSpan(Color.BLACK);
        spannableStringinterests_num.setSpan(foregroundColorSpaninterests_num1, interests_num.length() - 1, interests_num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_num_pay, spannableStringinterests_num);

        //应还款
        float singel_repay_amt1 = 0;
        try {
            // This uses the same divide-by-100 rule as the interest above, with 0 shown on empty
            // or bad input.
            singel_repay_amt1 = Float.parseFloat(TextUtils.isEmpty(item.getSingel_repay_amt()) ? "0" : item.getSingel_repay_amt()) / 100;
        } catch (NumberFormatException e) {
        }
        String singel_repay_amt = String.valueOf(singel_repay_amt1) + "元";
        SpannableString spannableStringsingel_repay_amt = new SpannableString(singel_repay_amt);
        ForegroundColorSpan foregroundColorSpansingel_repay_amt = new ForegroundColorSpan(Color.parseColor("#4E8CEE"));
        spannableStringsingel_repay_amt.setSpan(foregroundColorSpansingel_repay_amt, 0, singel_repay_amt.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpansingel_repay_amt1 = new ForegroundColorSpan(Color.BLACK);
        spannableStringsingel_repay_amt.setSpan(foregroundColorSpansingel_repay_amt1, singel_repay_amt.length() - 1, singel_repay_amt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_num_generation, spannableStringsingel_repay_amt);

        //还款日期
        String time = "还款日期：" + item.getTime_date();
        SpannableString spannableStringtime = new SpannableString(time);
        ForegroundColorSpan foregroundColorSpantime = new ForegroundColorSpan(Color.parseColor("#4E8CEE"));
        // Index 5 is the length of the "还款日期：" prefix. The prefix stays black and the date is
        // blue, so changing the prefix text means changing this offset too.
        spannableStringtime.setSpan(foregroundColorSpantime, 5, time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpantime1 = new ForegroundColorSpan(Color.BLACK);
        spannableStringtime.setSpan(foregroundColorSpantime1, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_time_repay, spannableStringtime);
    }

    /**
     * @param code    状态码
     * @param isPayed true -- 代表 “还款状态”
     *                false -- 代表 “代付状态”
     */
    private String getPayStatus(String code, boolean isPayed) {
        // Both tables map 0 to 3 onto their own wording. Any other code gives an unknown-state
        // label. A null code would make the string switch throw.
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
