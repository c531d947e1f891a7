/*
 * Collects a repayment plan form (bill and repay dates, amount, months, day, start date and a bank
 * card), submits it and opens PlanSetStep2Activity with the returned Repayment on success. init
 * loads the member's cards and preselects the one whose id came in the launching intent's bank_id
 * extra. Tapping the bank row opens BankSelectActivity instead, and its result replaces the
 * selection. The start date comes from a year-month-day picker that writes into tvStartDate. Both
 * network calls run on an io thread and deliver results on the main thread, and their
 * subscriptions are kept for onDestroy.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.melsavio.credits.Constants;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.BankAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.model.Repayment;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanSetActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_bill_date)
    EditText etBillDate;
    @BindView(R.id.et_repay_date)
    EditText etRepayDate;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_month)
    EditText etMonth;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.rl_stratdate_select)
    RelativeLayout llDayChoose;
    @BindView(R.id.et_day_choose)
    EditText etDaychoose;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_card_image)
    ImageView tvCardImage;
    /**
     * Request code passed to startActivityForResult; onActivityResult acts only on a result that
     * carries this code together with RESULT_OK.
     */
    private int SELECT_BANK = 1;
    private Activity mActivity;
    private MyApplication application;
    private BankAdapter adapter;

    TimePickerView timePickerView;

    /**
     * Built once from init, with only the year, month and day columns enabled and today's date
     * preselected. The callback formats the chosen date as yyyy-MM-dd into whichever TextView was
     * passed to show(), which here is tvStartDate.
     */
    private void initTimePicker() {
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Format format = new SimpleDateFormat("yyyy-MM-dd");
                ((TextView) v).setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(Calendar.getInstance())
                .build();
    }

    /**
     * The card the plan is made for. It is set either from the fetched list or from
     * BankSelectActivity, and sendSet reads its BANK_ID.
     */
    private Banklist.Bank bankdata;
    // Kept so that onDestroy can stop the answers reaching a closed screen.
    private Subscription bankSubscription, planSubscription;

    /**
     * Fetches the member's cards using application.userId and applies the card whose BANK_ID
     * matches the intent's bank_id extra. Applying it loads the logo and sets a label made of the
     * bank name, a credit or debit word and Constants.getLastFour of the card number.
     */
    public void banklist() {


        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", application.userId);

        bankSubscription = application.apiService.banklist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Banklist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("e", e.toString());
                        ToastUtil.showToast(PlanSetActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Banklist banklist) {
                        // An empty list only shows a toast; bankdata stays null, so submitting
                        // is then refused at sendSet's bank id lookup.
                        if (banklist.banks.size() == 0) {
                            ToastUtil.showToast(PlanSetActivity.this, "您尚未绑定银行卡");
                        } else {
                            String bank_id = getIntent().getStringExtra("bank_id");
                            Log.i("bank_id", bank_id);
                            // Each card whose BANK_ID equals the extra is applied in turn, so with
                            // duplicates the last match wins. If nothing matches, bankdata keeps
                            // its previous value.
                            for (int i = 0; i < banklist.banks.size(); i++) {
                                if (bank_id.equals(banklist.banks.get(i).BANK_ID)) {
                                    bankdata = banklist.banks.get(i);
                                    Glide.with(PlanSetActivity.this).load("http://www.cardservice.example/" + bankdata.LOGO).skipMemoryCache(true).into(tvCardImage);
                                    tvBankType.setText(bankdata.BANK_NAME_CN + " " + (bankdata.CARD_TYPE.equals("credit") ? "信用卡" : "借记卡") + Constants.getLastFour(bankdata.BANK_CARDNO));
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void init() {
        mActivity = this;
        // application must be assigned before banklist() runs, because banklist reads its userId
        // and apiService.
        application = (MyApplication) getApplication();
        banklist();
        initTimePicker();
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_repay_set;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bankSubscription.unsubscribe();
        // planSubscription exists only after a submit, hence the null check.
        if (planSubscription != null) {
            planSubscription.unsubscribe();
        }
    }


    /**
     * One handler serves the three clickable views, wired up by PlanSetActivity_ViewBinding. The
     * start date row shows the picker aimed at tvStartDate.
     */
    @OnClick({R.id.btn_submit_step1, R.id.rl_stratdate_select, R.id.ll_bank_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_step1:
                sendSet();
                break;
            case R.id.rl_stratdate_select:
                timePickerView.show(tvStartDate);
                break;
            case R.id.ll_bank_type:
                Intent intent = new Intent(PlanSetActivity.this, BankSelectActivity.class);
                startActivityForResult(intent, SELECT_BANK);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen card arrives as a serialized Banklist.Bank under the bank extra and replaces
        // any card that banklist() preselected.
        if (requestCode == SELECT_BANK && resultCode == Activity.RESULT_OK) {
            bankdata = (Banklist.Bank) data.getSerializableExtra("bank");
            Glide.with(this).load("http://www.cardservice.example/" + bankdata.LOGO).skipMemoryCache(true).into(tvCardImage);
            tvBankType.setText(bankdata.BANK_NAME_CN + " " + (bankdata.CARD_TYPE.equals("credit") ? "信用卡" : "借记卡") + Constants.getLastFour(bankdata.BANK_CARDNO));
        }
    }

    /**
     * Sends the form as strings without checks on amount, dates or months; only an unchanged start
     * date prompt or a missing card is rejected here. Empty fields are sent as empty strings.
     */
    private void sendSet() {
        // Appending "" converts each Editable or CharSequence into a String for the request map.
        String money = etMoney.getText() + "";
        String repay_date = etRepayDate.getText() + "";
        String bill_date = etBillDate.getText() + "";
        String day = etDaychoose.getText() + "";
        String loop = etMonth.getText() + "";
        String start_date = tvStartDate.getText() + "";
        if (start_date.equals("选择还款日期")) {
            ToastUtil.showToast(this, "请选择还款日期");
            return;
        }
        // No card has been loaded or selected yet.
        if (bankdata == null) {
            ToastUtil.showToast(this, "您尚未绑定银行卡");
            return;
        }
        String bank_id = bankdata.BANK_ID;


        // Every value is sent as a string, and member_id comes from the application rather than
        // the form.
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", application.userId);
        params.put("repay_date", repay_date);
        params.put("bill_date", bill_date);
        params.put("day", day);
        params.put("loop", loop);
        params.put("start_date", start_date);
        params.put("bank_id", bank_id);
        params.put("money", money);

        // The progress indicator is dismissed in both onError and onNext, so either outcome clears
        // it.
        showProgress();
        planSubscription = application.apiService.planget(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Repayment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        Log.i("Planset", e.toString());
                        ToastUtil.showToast(PlanSetActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Repayment repayment) {
                        dismissProgress();
                        ToastUtil.showToast(PlanSetActivity.this, repayment.message);
                        // Only status "1" moves on: the Repayment goes serialized to step two and
                        // this screen finishes, so going back does not return to the form. Any
                        // other status leaves the form open, with the server's message already
                        // shown in the toast.
                        if (repayment.status.equals("1")) {
                            Intent intent = new Intent(PlanSetActivity.this, PlanSetStep2Activity.class);
                            intent.putExtra("repayment", repayment);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }


    @Override
    public Activity bindActivity() {
        return this;
    }
}
