/*
 * Shows the plan returned by the first step. init reads the serialized Repayment from the intent's
 * repayment extra, fills the summary texts from its inner repayment record and lists that record's
 * entries in an EasyRecyclerView. Confirming passes the same Repayment on to PlanSetStep3Activity
 * and finishes this screen.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.RepaymentDetailAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Repayment;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

public class PlanSetStep2Activity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.tv_zongjihuankuan)
    TextView tvZongji;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_repay_promise)
    TextView tvRepayPromise;
    @BindView(R.id.tv_money)
    TextView tvMoeny;
    @BindView(R.id.tv_bank_promise)
    TextView tv_bank_promise;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_plantform_fee)
    TextView tv_plantform_fee;

    private Activity mActivity;
    private MyApplication application;
    private RepaymentDetailAdapter adapter;

    @Override
    public void init() {
        mActivity = this;
        application = (MyApplication) getApplication();
        // Precondition: the launching intent carries a Repayment under the repayment extra, which
        // PlanSetActivity puts there after a status of "1"; every line below reads from it.
        repayment = (Repayment) getIntent().getSerializableExtra("repayment");
        tvZongji.setText("您选择自动偿还共计" + repayment.repayment.LOOPS + "个月账单");
        tvStartDate.setText(repayment.repayment.START_DATE);
        tvEndDate.setText(repayment.repayment.END_DATE);
        tvRepayPromise.setText(repayment.repayment.DEPOSIT + "");
        tvMoeny.setText(repayment.repayment.TOTAL_MONEY + "");
        tv_bank_promise.setText(repayment.repayment.CHANGE_MONEY + "");
        // The + operators run left to right. If CHANGE_MONEY and DEPOSIT are numeric, they are
        // summed before the string join, so 100.0 and 20.0 show as 120.0. If either were a String,
        // the two values would be joined as text instead.
        tvTotal.setText(repayment.repayment.CHANGE_MONEY + repayment.repayment.DEPOSIT + "");
        tv_plantform_fee.setText("0.00");

        topBar(topbar);
        adapter = new RepaymentDetailAdapter(mActivity);
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setErrorView(R.layout.error_layout);
        // The footer uses load_none with an empty listener, so no further pages are ever
        // requested; the list is filled only once, below.
        adapter.setMore(R.layout.load_none, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // All plan entries are added in one go from repayment.repayment.list, and the adapter is
        // then told to redraw.
        adapter.addAll(repayment.repayment.list);
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_repay_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Kept from init so that the confirm click can forward the same object unchanged.
     */
    Repayment repayment;

    /**
     * Finishing after startActivity removes this screen from the back stack, so going back from
     * step three skips the review.
     */
    @OnClick(R.id.btn_submit_step2)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_step2:
                Intent intent = new Intent(PlanSetStep2Activity.this, PlanSetStep3Activity.class);
                intent.putExtra("repayment", repayment);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
