/*
 * Shows BranchList.Branch items as item_branch rows, with the branch NAME as the title and its
 * CODE beside it. The base class holds the list, and setData writes both texts on every bind, so a
 * recycled row shows only its current branch.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.R;
import com.melsavio.credits.model.BranchList;

public class BranchAdapter extends RecyclerArrayAdapter<BranchList.Branch> {

    public BranchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent,int viewType) {
        return new BranchViewHolder(parent);
    }

    public class BranchViewHolder extends BaseViewHolder<BranchList.Branch> {

        /**
         * Both views are found once per holder and reused on every bind.
         */
        private TextView tv_title = $(R.id.tv_title);
        private TextView tv_code = $(R.id.tv_code);

        public BranchViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_branch);
        }

        @Override
        public void setData(BranchList.Branch data) {
            super.setData(data);
            tv_title.setText(data.NAME);
            tv_code.setText(data.CODE);

        }
    }
}
