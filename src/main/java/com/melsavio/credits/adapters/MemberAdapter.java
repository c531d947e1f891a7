/*
 * Lists invited members with a masked phone, a membership level label, the add time and an
 * optional details arrow. Whether the arrow shows is fixed when the adapter is built and is the
 * same for every row.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.R;
import com.melsavio.credits.model.MyInviteEntity;
import com.melsavio.credits.utils.StringUtils;

public class MemberAdapter extends RecyclerArrayAdapter<MyInviteEntity.LowerList> {

    /**
     * Defaults to true; only the two-argument constructor changes it.
     */
    private boolean showRightPic = true;

    public MemberAdapter(Context context) {
        super(context);
    }

    public MemberAdapter(Context context, boolean showRightPic) {
        this(context);
        this.showRightPic = showRightPic;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(parent);
    }

    public class MemberViewHolder extends BaseViewHolder<MyInviteEntity.LowerList> {

        private TextView tv_number = $(R.id.tv_number);
        private TextView tv_name = $(R.id.tv_name);
        private TextView tv_phone = $(R.id.tv_phone);
        private TextView tv_money = $(R.id.tv_money);
        private ImageView mShowDetails = $(R.id.iv_show_details);

        public MemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_inviter);
        }

        @Override
        public void setData(MyInviteEntity.LowerList data) {
            // Only a null phone shows the "not bound" text; an empty but non-null phone is still
            // passed to hiddenPhone.
            tv_name.setText(data.getPHONE() == null ? "尚未绑定手机号" : StringUtils.hiddenPhone(data.getPHONE()));
            Log.i("TAG", "会员等级：" + data.getISVIP());
            // ISVIP "1" gives the VIP label, "2" the city agent label, and anything else,
            // including null, the ordinary member label; the constant-first equals keeps null
            // safe.
            if ("1".equals(data.getISVIP())) {
                tv_phone.setText("VIP会员");
            } else if ("2".equals(data.getISVIP())) {
                tv_phone.setText("城市代理");
            } else {
                tv_phone.setText("普通会员");
            }

            tv_number.setText(data.getADDTIME());
            // Both branches set visibility, so a recycled row always matches the flag.
            if (showRightPic) {
                mShowDetails.setVisibility(View.VISIBLE);
            } else {
                mShowDetails.setVisibility(View.GONE);
            }
            super.setData(data);


        }
    }
}
