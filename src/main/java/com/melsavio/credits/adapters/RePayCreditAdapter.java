/*
 * Lists the cards offered for repayment and shows at most one of them as checked. setSelection
 * stores the chosen position and redraws every row. convert then compares each row's layout
 * position with that stored value to pick the checked or unchecked background. Clicks on cb_box
 * are registered as child clicks, so the host's child-click listener receives them and can call
 * setSelection.
 */
package com.melsavio.credits.adapters;

import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsavio.credits.R;
import com.melsavio.credits.model.CreditListBean;

import java.util.List;

/**
 * 还款信用卡列表(还款设置)
 */
public class RePayCreditAdapter extends BaseQuickAdapter<CreditListBean, BaseViewHolder> {

    /**
     * Starts at -1 so that no row is selected until setSelection is called.
     */
    private int selectedPosition = -1; //之前被点击的选项的位置

    public RePayCreditAdapter(int layoutResId, @Nullable List<CreditListBean> data) {
        super(layoutResId, data);
    }

    /**
     * 设置选中状态
     *
     * @param position 选中的item
     */
    public void setSelection(int position) {
        this.selectedPosition = position;
        // Rebinding every row is what clears the checked background from the previously selected
        // row, not only paints the new one.
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditListBean item) {
        helper.setText(R.id.tv_bank_name, item.getCard_name())
                .setText(R.id.tv_crad_type, item.getCard_type())
                .addOnClickListener(R.id.cb_box);

        TextView tv_crad_num = helper.getView(R.id.tv_crad_num);
        // Only the last four characters of the card id are shown, for example "6222021234567890"
        // gives "7890". The id must have at least four characters, or substring throws
        // StringIndexOutOfBoundsException.
        tv_crad_num.setText(item.getCard_id().substring(item.getCard_id().length() - 4));

        Button btn_box = helper.getView(R.id.cb_box);

        if (selectedPosition == helper.getLayoutPosition()) {  //判断当前是否为选中position
            btn_box.setBackgroundResource(R.mipmap.bank_yixanzhong);
        } else {
            btn_box.setBackgroundResource(R.mipmap.bank_weixuanzhong);
        }
    }
}
