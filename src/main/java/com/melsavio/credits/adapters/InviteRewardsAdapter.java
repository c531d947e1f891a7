/*
 * Shows reward entries, each with a time, a signed amount, a line built from the masked phone, the
 * type and a direct or indirect tag, and a status taken from REMARK. Rows come only from setData,
 * which replaces the list and redraws everything; until it is called getItemCount returns 0, so
 * nothing is bound. The adapter keeps the caller's list object itself, so the caller's later
 * changes to it appear only after another notify.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsavio.credits.R;
import com.melsavio.credits.model.InviteRewardsEntity;
import com.melsavio.credits.utils.StringUtils;

import java.util.List;

public class InviteRewardsAdapter extends RecyclerView.Adapter<InviteRewardsAdapter.InviteRewardViewHolder> {
    private Context context;
    private List<InviteRewardsEntity.ListEntity> dataList;

    public InviteRewardsAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is accepted and shows as empty.
     */
    public void setData(List<InviteRewardsEntity.ListEntity> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public InviteRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list, not attached, so the row's layout params from XML apply.
        View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_invite_reward, parent, false);
        return new InviteRewardViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(InviteRewardViewHolder holder, int position) {
        holder.mConsumptionTime.setText( //添加时间
                TextUtils.isEmpty(dataList.get(position).getADD_TIME()) ? "" : dataList.get(position).getADD_TIME());
        // An amount that already starts with "-" is shown as it is after formatting, and every
        // other amount gets a "+" in front. For example, "-12.5" keeps its sign, while "12.5"
        // becomes "+" plus the formatted value. An empty amount also takes the "+" path.
        if (!TextUtils.isEmpty(dataList.get(position).getSHARE_MONEY()) && dataList.get(position).getSHARE_MONEY().startsWith("-")) { //消费金额
            holder.mConsumptionNum.setText(StringUtils.subFloat2(dataList.get(position).getSHARE_MONEY()));
        } else {
            holder.mConsumptionNum.setText("+" + StringUtils.subFloat2(dataList.get(position).getSHARE_MONEY()));
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringUtils.hiddenPhone(dataList.get(position).getTG_PHONE()));
        // The type follows the masked phone directly, with no separator.
        stringBuilder.append(dataList.get(position).getTYPE());
        // Withdrawal entries get no tag. For other entries, IS_DIRECT "0" gives the direct tag,
        // and any other value, including null, gives the indirect tag.
        if (!"奖励提现".equals(dataList.get(position).getTYPE())) {
            stringBuilder.append("0".equals(dataList.get(position).getIS_DIRECT()) ? "(直推)" : "(间推)");
        }
        holder.mConsumptionType.setText(stringBuilder.toString());
        // Reset first, so a recycled row keeps no earlier status when REMARK is empty or unknown.
        holder.mConsumptionStatus.setText("");
        if (!TextUtils.isEmpty(dataList.get(position).getREMARK())) {
            Log.i("TAG", "REMARK===>"+dataList.get(position).getREMARK());
            // REMARK maps 0 to in progress, 1 to done and 2 to failed; other values or an empty
            // REMARK show no status.
            switch (dataList.get(position).getREMARK()) {
                case "0":
                    holder.mConsumptionStatus.setText("进行中");
                    break;
                case "1":
                    holder.mConsumptionStatus.setText("已完成");
                    break;
                case "2":
                    holder.mConsumptionStatus.setText("失败");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached before setData
        // supplies data.
        return dataList == null ? 0 : dataList.size();
    }

    public class InviteRewardViewHolder extends RecyclerView.ViewHolder {
        TextView mConsumptionTime;
        TextView mConsumptionNum;
        TextView mConsumptionType;
        TextView mConsumptionStatus;

        public InviteRewardViewHolder(View itemView) {
            super(itemView);
            mConsumptionType = (TextView) itemView.findViewById(R.id.tv_consumption_type);
            mConsumptionNum = (TextView) itemView.findViewById(R.id.tv_consumption_num);
            mConsumptionTime = (TextView) itemView.findViewById(R.id.tv_consumption_time);
            mConsumptionStatus = (TextView) itemView.findViewById(R.id.tv_consumption_status);

        }
    }
}
