/*
 * Withdrawal screen that loads the member's bank cards and account figures when it opens, then
 * validates and submits a withdrawal when the submit button is tapped. banklist fills bankdata and
 * the bank row, and getData fills accountModel and the income and balance labels. cash reads both,
 * so a submit before either response arrives is refused with a toast. Each of the three requests
 * runs on the io scheduler and delivers its result on the main thread, where the views are
 * updated. A card returned through onActivityResult replaces bankdata.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melsavio.credits.Constants;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.BankAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Account;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.model.Recharge;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.StringUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CashActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_income)
    TextView tvIncome;

    /**
     * Card the withdrawal goes to; null until a debit card is found or one is returned, and cash
     * refuses to submit while it is null.
     */
    private Banklist.Bank bankdata;
    /**
     * Latest account response; its BALANCE and INCOME strings are parsed in cash to get the
     * withdrawal ceiling.
     */
    private Account accountModel;

    private Activity mActivity;
    /**
     * Request code that onActivityResult matches against for a returned card.
     */
    private int SELECT_BANK = 1;
    private BankAdapter adapter;
    private MyApplication application;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.ll_bank_type)
    LinearLayout llBanktype;
    @BindView(R.id.et_recharge_money)
    EditText etRechargeMoney;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    RadioButton rb;
    @Override
    public int getLayoutId() {
        // The status bar color is set here, as a side effect of the layout lookup.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_cash;
    }
    public void banklist(){
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        application.apiService.
                banklist(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Banklist>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("e",e.toString());
                        ToastUtil.showToast(CashActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Banklist model) {
                            // Each debit card overwrites the previous one, so with several debit
                            // cards the last in the list stays selected and shown; credit cards
                            // are skipped, and with no debit card bankdata stays null.
                            for(Banklist.Bank bank: model.banks){
                                if(bank.CARD_TYPE.equals("debit")){
                                    bankdata=bank;
                                    tvBankType.setText(MessageFormat.format("{0} 储蓄卡{1}", bank.BANK_NAME_CN, Constants.getLastFour(bank.BANK_CARDNO)));
                                    // The logo is fetched by appending the card's LOGO path to a
                                    // fixed host prefix.
                                    Glide.with(CashActivity.this).load("http://www.credits.example/"+bankdata.LOGO).into(ivBankLogo);
                                }
                        }
                    }
                });
    }
    @Override
    public void init() {
        mActivity = this;
        application= (MyApplication) getApplication();
        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Both requests start without waiting on each other, so their responses may arrive in
        // either order.
        banklist();
        getData();
    }
    public void getData(){
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        application.apiService.
                account(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Account>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.i("Index3Fragment",e.toString());
                        ToastUtil.showToast(CashActivity.this, "网络错误");
                    }
                    @Override
                    public void onNext(Account model) {
                            accountModel=model;
                            // Amounts arrive as strings and are shaped by StringUtils.subFloat2
                            // before display.
                            tvIncome.setText(StringUtils.subFloat2(model.INCOME));
                            tvBalance.setText(StringUtils.subFloat2(model.BALANCE));
                    }
                });
    }
    public void cash(){
        // The checked radio button's label chooses which amount is withdrawn: the button labelled
        // 余额提现 uses BALANCE as the limit and sends cash_type 1, and any other uses INCOME and
        // sends 2.
        rb = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
        String moneystr = etRechargeMoney.getText().toString();
        float money = 0,maxmoney = 0;
        // The limits come from the account, so it must have loaded first.
        if(accountModel==null){
            ToastUtils.showShort("读取数据出错，请稍后重试");
            return;
        }
        // If either the entered amount or the chosen limit fails to parse, money is forced to 0,
        // so the user sees the 20-minimum message; for example, an empty field gives money 0 and
        // is rejected there.
        try{
              money=Float.parseFloat(moneystr);
              maxmoney=rb.getText().equals("余额提现")?Float.parseFloat(accountModel.BALANCE):Float.parseFloat(accountModel.INCOME);
        }catch (NumberFormatException e){
            money=0;
        }
        Log.i("TAG", "最大提现金额："+maxmoney);
        // Example: with BALANCE "150.5" and balance withdrawal chosen, 19 is rejected as below 20,
        // 200 is rejected as above the limit, and 100 passes on to the card check.
        if(money<20){
            ToastUtils.showShort("最低提现20元");
            return;
        }else if(money>maxmoney){
            ToastUtils.showShort("提现金额超出余额");
            return;
        }
        if(bankdata==null){
            ToastUtils.showShort("您尚未绑定储蓄卡");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("member_id",application.userId);
        map.put("bank_id", bankdata.BANK_CARDNO);
        map.put("cash_type",rb.getText().equals("余额提现")?"1":"2");
        // The raw text is sent, not the parsed float, so the server receives exactly what was
        // typed.
        map.put("money",moneystr);
        application.apiService
                .cash(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Recharge>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("e",e.toString());
                        ToastUtil.showToast(CashActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Recharge model) {
                        ToastUtil.showToast(CashActivity.this,model.message);
                        // The server message is shown whatever the outcome; only status "1" closes
                        // the screen, and otherwise the user stays to retry.
                        if(model.status.equals("1")){
                            finish();
                        }
                    }
                });
    }
    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==SELECT_BANK&&resultCode==RESULT_OK){
            bankdata= (Banklist.Bank) data.getSerializableExtra("bank");
            // Unlike banklist's label, this one names the card type, showing 信用卡 for credit and
            // 借记卡 for anything else.
            tvBankType.setText(bankdata.BANK_NAME_CN+" "+(bankdata.CARD_TYPE.equals("credit")?"信用卡":"借记卡")+Constants.getLastFour(bankdata.BANK_CARDNO));
        }
    }

    /**
     * Only the submit id is handled; any other id falls through without effect.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                cash();
                break;
        }
    }
}
