/*
 * Shows a card summary and a reserve amount passed in by the starting intent, and on confirm asks
 * the server to start the repayment plan whose id it received. onCreate copies the intent extras
 * into fields, then initView fills the views and wires the top bar and confirm button. The confirm
 * request runs on an IO thread and its result comes back on the main thread, where status 1 closes
 * the screen and anything else shows a toast.
 */
package com.melsavio.credits.activity.repay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.model.BaseEntity;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuildPlanActivity extends AppCompatActivity {


    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_amount_reserve)
    TextView tvAmountReserve;
    @BindView(R.id.tv_confirm_perform)
    TextView tvConfirmPerform;


    /**
     * Values copied from the intent extras in onCreate; any may be null when the starting intent
     * lacks the key, and initView substitutes defaults for the displayed ones.
     */
    private String cardId;
    private String cardName;
    private String cardType;
    private String cardPic;
    private String reserveAmt;
    private String repaymentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        setContentView(R.layout.activity_build_plan);
        // Binding must follow setContentView because it looks up views in the layout just set, and
        // initView relies on every bound field being non-null.
        ButterKnife.bind(this);
        cardId = getIntent().getStringExtra("bank_id");
        cardName = getIntent().getStringExtra("bank_name");
        cardType = getIntent().getStringExtra("bank_type");
        cardPic = getIntent().getStringExtra("bank_pic");
        reserveAmt = getIntent().getStringExtra("amount_reserve");
        // These keys must match the ones PlanListActivity.onViewClicked puts on the intent.
        repaymentId = getIntent().getStringExtra("pay_plan_id");
        initView();
    }

    private void initView() {
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                BuildPlanActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });

        tvConfirmPerform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click issues a new request built from the application-wide user id and the
                // plan id received in the intent.
                MyApplication.getInstance().apiService.startNewPlan(MyApplication.getInstance().userId, repaymentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(BuildPlanActivity.this, "网络错误");
                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                // A null entity carries no status to read, so a generic retry
                                // message is shown instead.
                                if (baseEntity == null) {
                                    ToastUtils.showShort("读取数据出错，请稍后重试");
                                    return;
                                }
                                // Only status 1 counts as success and closes the screen; any other
                                // status shows the server's own message and leaves the screen open
                                // for another try.
                                if (baseEntity.getStatus() == 1) {
                                    finish();
                                } else {
                                    ToastUtils.showShort(baseEntity.getMessage());
                                }
                            }
                        });
            }
        });
        tvBankName.setText(TextUtils.isEmpty(cardName) ? "暂无" : cardName);
        tvCardType.setText(TextUtils.isEmpty(cardType) ? "信用卡" : cardType);
        // The card id is wrapped in parentheses, e.g. id 1234 shows as (1234).
        tvBankNumber.setText(TextUtils.isEmpty(cardId) ? "(0000)" : "(" + cardId + ")");
        Glide.with(this).load("http://www.cardserver.example/" + cardPic).into(ivBankLogo);
        // The reserve extra is divided by 100 for display, e.g. "12345" becomes 123.45; an empty,
        // missing or unparsable value leaves 0, which shows as 0.0.
        float reserve = 0;
        if (!TextUtils.isEmpty(reserveAmt)) {
            try {
                reserve = Float.parseFloat(reserveAmt) / 100;
            } catch (NumberFormatException e) {
            }
        }

        tvAmountReserve.setText(String.valueOf(reserve));
    }
}
