/*
 * Shows the summary of a repayment plan taken from intent extras, then loads the plan's detail
 * rows from the server into a list. onCreate copies each extra into a String field before initView
 * runs. initView displays the card numbers, the dates and two converted amounts, and installs an
 * empty adapter. getData then requests the rows for payPlanId; on a status of 1 it turns each
 * returned map into a PlanListBean and hands the list to the adapter. The request's Subscription
 * is kept so that onDestroy can cancel it.
 */
package com.melsavio.credits.activity.repay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.PlanListAdapter;
import com.melsavio.credits.adapters.RePerViewAdapter;
import com.melsavio.credits.model.PlanListBean;
import com.melsavio.credits.utils.AmountUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RePerViewActivity extends AppCompatActivity {

    @BindView(R.id.tv_card_A)
    TextView tvCardA;//A卡卡号
    @BindView(R.id.tv_card_B)
    TextView tvCardB;//B卡卡号
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;//生成计划开始日期
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;//生成计划结束日期
    @BindView(R.id.tv_repay_promise)
    TextView tvRepayPromise;//还款保证金
    @BindView(R.id.tv_money)
    TextView tvMoney;//存管金额
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;//生成计划list
    @BindView(R.id.btn_submit_step)
    Button btnSubmitStep;//提交还款计划
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_zongjihuankuan)
    TextView tvZongjihuankuan;

    private PlanListAdapter adapter;
    private String planCardNoA;
    private String planCardNoB;
    private String planRepayAmt;
    private String reserveAmt;
    private String repayRatio;
    private String repayEndDate;
    private String repayStartDate;
    private String payPlanId;
    private String isDelete;
    private String allRateAmtl;
    private String repayRateAmt;
    private String realPayAmt;
    private String proxyRateAmt;
    /**
     * Created empty in initView and filled only by getData's success callback, so initView has to
     * run first.
     */
    private RePerViewAdapter rePerViewAdapter;
    /**
     * Assigned in getData during onCreate, so it is non-null by the time onDestroy calls
     * unsubscribe.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this,Color.parseColor("#4E8CEE"));
        setContentView(R.layout.activity_re_per_view);
        ButterKnife.bind(this);
        // The keys must match the ones the sender writes, including allRateAmtl with its trailing
        // l; any missing extra leaves its field null.
        planCardNoA=getIntent().getStringExtra("planCardNoA");
        planCardNoB=getIntent().getStringExtra("planCardNoB");
        planRepayAmt=getIntent().getStringExtra("planRepayAmt");
        reserveAmt=getIntent().getStringExtra("reserveAmt");
        repayRatio=getIntent().getStringExtra("repayRatio");
        repayEndDate=getIntent().getStringExtra("repayEndDate");
         repayStartDate=getIntent().getStringExtra("repayStartDate");
         payPlanId=getIntent().getStringExtra("payPlanId");
         isDelete=getIntent().getStringExtra("isDelete");
         allRateAmtl=getIntent().getStringExtra("allRateAmtl");
         repayRateAmt=getIntent().getStringExtra("repayRateAmt");
         realPayAmt=getIntent().getStringExtra("realPayAmt");
         proxyRateAmt=getIntent().getStringExtra("proxyRateAmt");
        // initView must come before getData because the response callback writes into the adapter
        // that initView creates.
        initView();
        getData();
    }

    private void initView() {
        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // The fee total and the reserve are parsed as integers before display, so either extra
        // being null or non-numeric makes parseInt throw and the screen fail to open.
        int allRate=Integer.parseInt(allRateAmtl);
        int reserve=Integer.parseInt(reserveAmt);
        // Empty card numbers and dates show a placeholder instead of blank text.
        tvCardA.setText(TextUtils.isEmpty(planCardNoA)?"暂无":planCardNoA);
        tvCardB.setText(TextUtils.isEmpty(planCardNoB)?"暂无":planCardNoB);
        tvStartDate.setText(TextUtils.isEmpty(repayStartDate)?"暂无":repayStartDate);
        tvEndDate.setText(TextUtils.isEmpty(repayEndDate)?"暂无":repayEndDate);
        // The guarantee amount shows allRate+reserve converted with FtoY, e.g. 150 and 850 give
        // FtoY("1000"), though the empty check looks at repayRateAmt.
        tvRepayPromise.setText(TextUtils.isEmpty(repayRateAmt)?"暂无": AmountUtils.FtoY(String.valueOf(allRate+reserve)));
        // The empty check is on planRepayAmt, the value shown.
        tvMoney.setText(TextUtils.isEmpty(planRepayAmt)?"暂无": AmountUtils.FtoY(planRepayAmt));
        //初始化recycleview
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and gets its rows through setNewData once the request
        // returns.
        rePerViewAdapter=new RePerViewAdapter(R.layout.adapter_reper_view,null);
        easyRecyclerView.setAdapter(rePerViewAdapter);
    }

    /**
     * Sends member_id and the plan id as repayment_id. The plan id comes from the payPlanId extra,
     * so a missing extra sends null.
     */
    private void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("member_id", MyApplication.getInstance().userId);
        map.put("repayment_id",payPlanId);
        // Network work runs on the io scheduler and the callbacks on the main thread, where the
        // adapter can be updated.
        subscription = MyApplication.getInstance().apiService.newPlanDeatilList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast, and the list keeps the empty data it
                        // started with.
                        ToastUtil.showToast(RePerViewActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // status is unboxed as a Double and truncated, so 1.0 counts as success.
                        // Any other value is ignored and the list stays empty.
                        int status=(int)((double)stringObjectMap.get("status"));
                        if (status==1){
                            //请求计划列表数据成功
                            planListBeans=new ArrayList<PlanListBean>();
                            // A fresh bean list is built for each response. A null list would make
                            // the loop throw, and every field read from a row is cast to String.
                            List<Map> list=(List<Map>)stringObjectMap.get("list");
                            for (Map listMap : list) {
                                PlanListBean planListBean=new PlanListBean();
                                // Server keys are read exactly as sent, including the SINGEL
                                // spelling of the single-payment fields.
                                String repaymentPeriods=(String)listMap.get("REPAY_PERIODS");
                                String repayRate=(String)listMap.get("REPAY_RATE");
                                String outCardNo=(String)listMap.get("PLAN_OUT_CARD_NO");
                                String payPlanId =(String)listMap.get("PAY_PLAN_ID");
                                String rateAmt =(String)listMap.get("RATE_AMT");
                                String deleteFlag =(String)listMap.get("IS_DELETE");
                                String repayAmt =(String)listMap.get("SINGEL_REPAY_AMT");
                                String proxyRate =(String)listMap.get("SINGEL_PROXY_RATE");
                                String state =(String)listMap.get("DFREPAY_STATE");
                                String inCardNo =(String)listMap.get("PLAN_IN_CARD_NO");
                                String repayTime =(String)listMap.get("REPAY_TIME");
                                String orderId =(String)listMap.get("PLAN_ORDER_ID");
                                String repayState =(String)listMap.get("REPAY_STATE");
                                String singelRaleAmt =(String)listMap.get("SINGEL_RALE_AMT");
                                String repayDate =(String)listMap.get("REPAY_DATE");

                                //添加数据到JavaBean
                                planListBean.setPeriods_num(repaymentPeriods);
                                planListBean.setRepay_state(repayState);
                                // The single repayment amount is stored twice, as repayment_money
                                // and as singel_repay_amt. REPAY_DATE and REPAY_TIME are kept in
                                // separate fields.
                                planListBean.setRepayment_money(repayAmt);
                                planListBean.setTime_date(repayDate);
                                planListBean.setDfrepay_state(state);
                                planListBean.setIs_delete(deleteFlag);
                                planListBean.setPay_plan_id(payPlanId);
                                planListBean.setPlan_in_card_no(inCardNo);
                                planListBean.setPlan_order_id(orderId);
                                planListBean.setPlan_out_car_no(outCardNo);
                                planListBean.setRate_amt(rateAmt);
                                planListBean.setRepay_rate(repayRate);
                                planListBean.setRepay_time(repayTime);
                                planListBean.setSingel_proxy_rate(proxyRate);
                                planListBean.setSingel_rale_amt(singelRaleAmt);
                                planListBean.setSingel_repay_amt(repayAmt);

                                planListBeans.add(planListBean);
                            }
                            // Rows are handed over in the order the server returned them.
                            rePerViewAdapter.setNewData(planListBeans);
                        }else {
                            //请求计划列表数据失败
                        }
                    }
                });
    }

    /**
     * Holds the rows last given to the adapter; it is assigned only in getData's success branch.
     */
    private List<PlanListBean> planListBeans;

    @Override
    protected void onDestroy() {
        // Cancels the request if it is still running, so its callbacks no longer reach the views
        // of a destroyed screen.
        subscription.unsubscribe();
        super.onDestroy();
    }

}
