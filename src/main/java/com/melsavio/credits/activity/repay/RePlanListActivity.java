/*
 * Lists the member's repayment plans and lets each one be opened in RePerViewActivity or deleted
 * after a confirmation. getData sends member_id to newPlanList, and a successful reply replaces
 * the RecyclerView adapter with one built over the returned list. delete calls deleteRepaymentPlan
 * and, when the server reports success, runs getData again so the list reflects the removal. The
 * subscription field holds the latest list request, which onDestroy unsubscribes. Progress is
 * shown before each request and dismissed on completion or error.
 */
package com.melsavio.credits.activity.repay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.BaseEntity;
import com.melsavio.credits.model.PlanListEntity;
import com.melsavio.credits.utils.AmountUtils;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.TimeUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RePlanListActivity extends BaseActivity {


    /**
     * Every getData call reassigns this, including the reload after a delete, so it points at the
     * most recent list request.
     */
    private Subscription subscription;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_re_plan_list;
    }

    @Override
    public Activity bindActivity() {
        return RePlanListActivity.this;
    }

    @Override
    public void init() {
        initView();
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
        getData();
    }

    /**
     * The request runs on an IO thread and its callbacks on the main thread. The main thread is
     * required because onNext sets the adapter and onError shows a toast.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MyApplication.getInstance().userId);
        showProgress();
        subscription = MyApplication.getInstance().apiService.newPlanList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanListEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastUtil.showToast(RePlanListActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(PlanListEntity planListEntity) {
                        // A null or unsuccessful reply is dropped without a message. Progress is
                        // still dismissed in onCompleted, and the previous adapter, if any, stays
                        // on screen.
                        if (null == planListEntity || !planListEntity.isSuccess()) {
                            return;
                        }
                        // A new adapter is built for every successful reply instead of updating
                        // the old one, so a reload discards the previous rows entirely.
                        recyclerView.setAdapter(new CommonAdapter<PlanListEntity.ListEntity>(RePlanListActivity.this, R.layout.item_replan_list, planListEntity.getList()) {
                            @Override
                            protected void convert(ViewHolder holder, PlanListEntity.ListEntity item, int position) {
                                // Status codes map to a label and a background: "0" keeps the
                                // default starting image with 进行中, "1" uses success with 已完成, "2"
                                // uses stop with 已暂停, and "3" uses failed with 已失败. Any other code
                                // leaves the label empty but keeps the starting background, so "4"
                                // renders a blank state on the in-progress image.
                                String state = "";
                                int background = R.mipmap.starting;
                                switch (item.getSTATUS()) {
                                    case "0":
                                        state = "进行中";
                                        break;
                                    case "1":
                                        state = "已完成";
                                        background = R.mipmap.success;
                                        break;
                                    case "2":
                                        state = "已暂停";
                                        background = R.mipmap.stop;
                                        break;
                                    case "3":
                                        state = "已失败";
                                        background = R.mipmap.failed;
                                        break;
                                }
                                holder.setText(R.id.plan_id, "订单号：" + item.getPAY_PLAN_ID());
                                holder.setText(R.id.plan_state, state);
                                holder.setText(R.id.plan_date, "还款周期：" + TimeUtils.getOKDate(item.getREPAY_START_DATE()) + " - " + TimeUtils.getOKDate(item.getREPAY_END_DATE()));
                                // The three amount columns are converted with AmountUtils.FtoY.
                                // The reserve amount shown here is also sent as reserveAmt when
                                // the row is opened.
                                holder.setText(R.id.tv_plan_prepayment, AmountUtils.FtoY(item.getREAL_PAY_AMT()));
                                holder.setText(R.id.tv_bound, AmountUtils.FtoY(item.getRESERVE_AMT()));
                                holder.setText(R.id.tv_plan_prepaid, AmountUtils.FtoY(item.getALL_RATE_AMT()));
                                // The delete button captures this row's plan id, so tapping it
                                // asks about that row's plan only.
                                holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        delete(item.getPAY_PLAN_ID());
                                    }
                                });
                                // The background is set on every bind because rows are recycled
                                // and would otherwise keep a previous plan's image.
                                holder.setBackgroundRes(R.id.parent_ll, background);
                                // Tapping anywhere else on the row opens the detail screen with
                                // the plan's values passed as extras.
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The keys below must match the names RePerViewActivity
                                        // reads, so check both sides before renaming any of them.
                                        startActivity(new Intent(RePlanListActivity.this, RePerViewActivity.class)
                                                .putExtra("planCardNoA", item.getPLAN_CARD_NO_A())
                                                .putExtra("planCardNoB", item.getPLAN_CARD_NO_B())
                                                .putExtra("planRepayAmt", item.getPLAN_REPAY_AMT())
                                                .putExtra("reserveAmt", item.getRESERVE_AMT())
                                                .putExtra("repayRatio", item.getREPAY_RATIO())
                                                .putExtra("repayEndDate", item.getREPAY_END_DATE())
                                                .putExtra("repayStartDate", item.getREPAY_START_DATE())
                                                .putExtra("payPlanId", item.getPAY_PLAN_ID())
                                                .putExtra("isDelete", item.getIS_DELETE())
                                                .putExtra("allRateAmtl", item.getALL_RATE_AMT())
                                                .putExtra("repayRateAmt", item.getREPAY_RATE_AMT())
                                                .putExtra("realPayAmt", item.getREAL_PAY_AMT())
                                                .putExtra("proxyRateAmt", item.getPROXY_RATE_AMT())
                                        );
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Nothing is sent until the positive button is pressed; the negative button only closes the
     * dialog.
     */
    private void delete(String payPlanId) {
        new AlertDialog.Builder(RePlanListActivity.this)
                .setTitle("确定要删除该还款计划吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress();
                        MyApplication.getInstance().apiService.deleteRepaymentPlan(MyApplication.getInstance().userId, payPlanId)
                                .compose(RxUtils.<BaseEntity>ioMainTransformer())
                                .subscribe(new Subscriber<BaseEntity>() {
                                    @Override
                                    public void onCompleted() {
                                        dismissProgress();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissProgress();
                                        ToastUtil.showToast(RePlanListActivity.this, "网络错误");
                                    }

                                    @Override
                                    public void onNext(BaseEntity result) {
                                        // A null reply ends quietly. Otherwise the server's
                                        // message is toasted whether or not the delete succeeded.
                                        if (null == result) {
                                            return;
                                        }
                                        toast(result.getMessage());
                                        if (result.isSuccess()) {
                                            // Reloading replaces the adapter and reassigns
                                            // subscription, so the deleted plan disappears only
                                            // after the server confirms the delete.
                                            RePlanListActivity.this.getData();
                                        }
                                    }
                                });
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending list reply from setting an adapter or showing a toast on a
        // destroyed screen.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
