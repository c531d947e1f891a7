/*
 * Displays a repayment plan handed over entirely through intent extras: two card numbers, dates,
 * amounts and fees at the top and one row per period in a list. onCreate copies the extras into
 * fields, initView formats the summary and sets up the list, and setData turns each map from the
 * maps extra into a PlanListBean for the adapter. The submit button forwards the card details,
 * reserve amount and plan id to BuildPlanActivity and closes this screen.
 */
package com.melsavio.credits.activity.repay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.PlanListAdapter;
import com.melsavio.credits.model.PlanListBean;
import com.melsavio.credits.utils.AmountUtils;
import com.melsavio.credits.utils.PreferencesUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.StringUtils;
import com.melsavio.credits.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanListActivity extends AppCompatActivity {

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_zongjihuankuan)
    TextView tvZongjihuankuan;

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_repay_promise)
    TextView tvRepayPromise;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.btn_submit_step)
    Button btnSubmitStep;


    @BindView(R.id.tv_card_A)
    TextView tvCardA;
    @BindView(R.id.tv_card_B)
    TextView tvCardB;

    @BindView(R.id.tv_rate_money)
    TextView tvRateMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_user_rates)
    TextView tvUserRates;

    /**
     * Per-period rows, each a map from uppercase keys to String values; read from the maps extra
     * and must be non-null for setData's loop.
     */
    private List<Map<String, Object>> maps;
    /**
     * Plan values as received from the intent; initView divides the fee and reserve strings by 100
     * when formatting them.
     */
    private String planCardNoA;
    private String planCardNoB;
    private String planRepayAmt;
    private String reserveAmt;
    private String repayRatio;
    private String repayEndDate;
    private String repayStartDate;
    private String payPlanId;
    private String isDelete;
    private List<PlanListBean> planListBeans;
    private PlanListAdapter adapter;
    private String allRateAmtl;
    private String repayRateAmt;
    private String realPayAmt;
    private String prepayRateAmt;
    private String proxyRateAmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        setContentView(R.layout.activity_plan_list);
        ButterKnife.bind(this);
        planCardNoA = getIntent().getStringExtra("planCardNoA");
        planCardNoB = getIntent().getStringExtra("planCardNoB");
        planRepayAmt = getIntent().getStringExtra("planRepayAmt");
        reserveAmt = getIntent().getStringExtra("reserveAmt");
        repayRatio = getIntent().getStringExtra("repayRatio");
        repayEndDate = getIntent().getStringExtra("repayEndDate");
        repayStartDate = getIntent().getStringExtra("repayStartDate");
        payPlanId = getIntent().getStringExtra("payPlanId");
        isDelete = getIntent().getStringExtra("isDelete");
        allRateAmtl = getIntent().getStringExtra("allRateAmtl");

        repayRateAmt = getIntent().getStringExtra("repayRateAmt");

        realPayAmt = getIntent().getStringExtra("realPayAmt");

        proxyRateAmt = getIntent().getStringExtra("proxyRateAmt");

        // The maps extra is read untyped with an unchecked cast; getExtras returns null when the
        // intent carries no extras at all.
        maps = (List<Map<String, Object>>) (getIntent().getExtras().get("maps"));
        Log.i("TAG", "获取到相关数据：" + proxyRateAmt + "," + repayRateAmt + "," + reserveAmt);
        initView();

    }

    private void initView() {

        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                PlanListActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // allRateAmtl and reserveAmt must both be integer strings here; a missing or non-numeric
        // value makes parseInt throw and initView stops.
        int allRate = Integer.parseInt(allRateAmtl);
        int reserve = Integer.parseInt(reserveAmt);
        tvCardA.setText(TextUtils.isEmpty(planCardNoA) ? "暂无" : planCardNoA);
        tvCardB.setText(TextUtils.isEmpty(planCardNoB) ? "暂无" : planCardNoB);
        tvStartDate.setText(TextUtils.isEmpty(repayStartDate) ? "暂无" : repayStartDate);
        tvEndDate.setText(TextUtils.isEmpty(repayEndDate) ? "暂无" : repayEndDate);
        // The empty check looks at repayRateAmt, but the text shown is the integer sum of the two
        // values parsed above, e.g. 500 + 20000 is passed on as "20500".
        tvRepayPromise.setText(TextUtils.isEmpty(repayRateAmt) ? "暂无" : AmountUtils.FtoY(String.valueOf(allRate + reserve)));
        tvMoney.setText(TextUtils.isEmpty(planRepayAmt) ? "暂无" : AmountUtils.FtoY(planRepayAmt));

        float floatFee = 0;
        float amountReserve = 0;

        // Both fees are divided by 100 and summed, e.g. proxy "100" and repay "750" give 1.0 + 7.5
        // = 8.5. If the first line fails, amountReserve is never assigned and also stays 0. A
        // missing fee extra is null, which parseFloat rejects with NullPointerException.
        try {
            floatFee = Float.parseFloat(proxyRateAmt) / 100 + Float.parseFloat(repayRateAmt) / 100;
            amountReserve = Float.parseFloat(reserveAmt) / 100;
        } catch (NumberFormatException | NullPointerException e) {
            Log.i("TAG", "数据转换异常");
        }
        //set vip或普通用户
        String isVip = PreferencesUtils.getString(this, "isvip");
        Log.i("TAG", "查看是否为vip:" + isVip);
        // Calling equals on the literal means a missing preference (null) raises no exception and,
        // like any value other than "1", gets the ordinary-user label.
        if ("1".equals(isVip)) {
            tvUserRates.setText("VIP用户(0.65%+1)");
        } else {
            tvUserRates.setText("普通用户(0.75%+1)");
        }
        tvRateMoney.setText(StringUtils.subFloat2(String.valueOf(floatFee)));
        tvTotalMoney.setText(StringUtils.subFloat2(String.valueOf(amountReserve)));

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows and is attached before setData runs, because setData
        // hands its list to this adapter.
        adapter = new PlanListAdapter(R.layout.item_plan, null);
        easyRecyclerView.setAdapter(adapter);
        setData();

    }

    /**
     * Builds a fresh bean list from maps on each call, keeping map order, and passes the whole
     * list to adapter.setNewData.
     */
    private void setData() {
        planListBeans = new ArrayList<>();
        String repayRate;
        String planOutCardNo;
        // These locals shadow the fields payPlanId and isDelete, so values read in the loop never
        // change what onViewClicked sends.
        String payPlanId;
        String rateAmt;
        String repayState;
        String singelProxyRate;
        String isDelete;
        String singelRaleAmt;
        String singelRepayAmt;
        String dfrepayState;
        String planInCardNo;
        String repayDate;
        String singelProxyRateAmt;
        String planOrderId;
        String repayTime;
        String repayPeriods;
        for (Map<String, Object> map : maps) {
            PlanListBean planListBean = new PlanListBean();
            // Every value is cast to String, so an entry holding another type throws
            // ClassCastException, while an absent key just gives null.
            repayPeriods = (String) map.get("REPAY_PERIODS");
            repayRate = (String) map.get("REPAY_RATE");
            planOutCardNo = (String) map.get("PLAN_OUT_CARD_NO");
            payPlanId = (String) map.get("PAY_PLAN_ID");
            rateAmt = (String) map.get("RATE_AMT");
            isDelete = (String) map.get("IS_DELETE");
            singelRepayAmt = (String) map.get("SINGEL_REPAY_AMT");
            singelProxyRateAmt = (String) map.get("SINGEL_PROXY_RATE");
            dfrepayState = (String) map.get("DFREPAY_STATE");
            planInCardNo = (String) map.get("PLAN_IN_CARD_NO");
            repayTime = (String) map.get("REPAY_TIME");
            planOrderId = (String) map.get("PLAN_ORDER_ID");
            repayState = (String) map.get("REPAY_STATE");
            singelRaleAmt = (String) map.get("SINGEL_RALE_AMT");
            repayDate = (String) map.get("REPAY_DATE");

            // Only these four values are copied into each bean.
            planListBean.setPeriods_num(repayPeriods);
            planListBean.setRepay_state(repayState);
            planListBean.setRepayment_money(singelRepayAmt);
            planListBean.setTime_date(repayDate);
            planListBeans.add(planListBean);

        }
        adapter.setNewData(planListBeans);

    }

    @OnClick(R.id.btn_submit_step)
    public void onViewClicked() {
        Map<String, String> map = new HashMap<>();

        map.put("member_id", MyApplication.getInstance().userId);
        map.put("repayment_id", payPlanId);


        // The bank_* extras are copied from this screen's own intent, and the keys match what
        // BuildPlanActivity.onCreate reads; reserveAmt goes as amount_reserve and the field
        // payPlanId as pay_plan_id.
        Intent intent = new Intent(PlanListActivity.this, BuildPlanActivity.class);

        intent.putExtra("bank_id", getIntent().getStringExtra("bank_id"));
        intent.putExtra("bank_name", getIntent().getStringExtra("bank_name"));
        intent.putExtra("bank_type", getIntent().getStringExtra("bank_type"));
        intent.putExtra("bank_pic", getIntent().getStringExtra("bank_pic"));
        intent.putExtra("amount_reserve", reserveAmt);
        intent.putExtra("pay_plan_id", payPlanId);
        startActivity(intent);
        // Finishing here means leaving BuildPlanActivity returns to whatever started this screen,
        // not to the plan list.
        finish();
    }

}
