/*
 * Binds CreditListBean items with BaseQuickAdapter, which inflates the given layout and calls
 * convert for each row. Name, type and card id each fall back to a placeholder text when they are
 * null or empty, and the card picture is loaded from whatever URL the item holds.
 */
package com.melsavio.credits.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsavio.credits.R;
import com.melsavio.credits.model.CreditListBean;

import java.util.List;

public class CreditListAdapter extends BaseQuickAdapter<CreditListBean, BaseViewHolder> {
    public CreditListAdapter(int layoutResId, @Nullable List<CreditListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditListBean item) {
        helper.setText(R.id.tv_bank_name, TextUtils.isEmpty(item.getCard_name()) ? "暂无" : item.getCard_name());
        helper.setText(R.id.tv_card_type, TextUtils.isEmpty(item.getCard_type()) ? "暂无" : item.getCard_type());
        helper.setText(R.id.tv_bank_number, TextUtils.isEmpty(item.getCard_id()) ? "暂无" : item.getCard_id());
        // The cast requires iv_bank_logo to be an ImageView in the layout passed to the
        // constructor.
        Glide.with(mContext).load(item.getCard_pic()).into((ImageView) helper.getView(R.id.iv_bank_logo));
    }
}
