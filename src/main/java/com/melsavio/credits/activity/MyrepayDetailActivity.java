/*
 * Repayment detail screen. init() reads the Repay.Repey passed under "repayment", fills the four
 * header lines from its fields and sets up an empty list. It then calls getDetails(), which asks
 * the API for that repayment's periods for the logged-in member. The reply replaces the adapter's
 * contents on the main thread through RxUtils' transformer, and a failed request leaves the list
 * empty.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.Constants;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.RepayDetailAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Repay;
import com.melsavio.credits.model.RepayDetail;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 还款详情: the repayment under "repayment" (from a repaying card) and its periods.
 */
public class MyrepayDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_periods)
    TextView tvPeriods;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    /**
     * Created in init() before getDetails() is called, so the reply always finds an adapter to
     * fill.
     */
    private RepayDetailAdapter adapter;

    @Override
    public void init() {
        topBar(topbar);
        // The extra must be present and must be a Repay.Repey. Otherwise the cast or the field
        // reads below throw, and the screen fails to open.
        Repay.Repey repayment = (Repay.Repey) getIntent().getSerializableExtra("repayment");
        tvBankName.setText(repayment.BANK_NAME_CN + " 尾号" + Constants.getLastFour(repayment.BANK_CARDNO));
        // Fields are concatenated as given: a TOTAL_MONEY of "1200.00" shows as 还款总额：1200.00元, and
        // a null field prints as "null".
        tvTotalMoney.setText("还款总额：" + repayment.TOTAL_MONEY + "元");
        tvPeriods.setText("还款期数：" + repayment.PERIODS + "期");
        tvDate.setText("还款周期：" + repayment.START_DATE + " 至 " + repayment.END_DATE);

        // The list needs a layout manager before it can lay out any rows.
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RepayDetailAdapter(this);
        easyRecyclerView.setAdapter(adapter);
        getDetails(repayment.REPAYMENT_ID);
    }

    private void getDetails(String repaymentId) {
        MyApplication application = MyApplication.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        map.put("repayment_id", repaymentId);
        application.apiService.detaillist(map)
                .compose(RxUtils.<RepayDetail>ioMainTransformer())
                .subscribe(new Subscriber<RepayDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RepayDetail repayDetail) {
                        // Clearing before addAll replaces the rows rather than appending them, so
                        // a repeated reply cannot duplicate periods.
                        adapter.clear();
                        adapter.addAll(repayDetail.list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_myrepay_detail;
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
