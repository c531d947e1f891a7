/*
 * Runs the third step of setting up a repayment plan. It reads a Repayment from the launching
 * intent and shows its deposit, total and balance price. It then starts two requests on
 * apiService, one for the member's account balance and one for their credit cards, and each fills
 * its own views when it answers. The card to pay with lives in bankdata: the first card from the
 * card list fills it, and a card picked in BankSelectActivity replaces it. Submitting sends the
 * plan id, card id and token to startplan, and a status of "1" closes the screen.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melsavio.credits.Constants;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Account;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.model.Repayment;
import com.melsavio.credits.model.Step2;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanSetStep3Activity extends BaseActivity {


    /**
     * Comes from the "repayment" intent extra; init reads its amounts and sendBuy reads
     * REPAYMENT_ID and token, so init assumes the extra is present.
     */
    Repayment repayment;
    private Activity mActivity;
    private MyApplication application;
    /**
     * Request code for BankSelectActivity; onActivityResult only acts on results carrying this
     * code.
     */
    private int SELECT_BANK = 1;
    /**
     * Stays null until banklist returns at least one card or the user picks one, and sendBuy
     * refuses to submit while it is null.
     */
    private Banklist.Bank bankdata;

    @BindView(R.id.topbar)
    TopBar topbar;

    @BindView(R.id.tv_promise)
    TextView tvPromise;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balanceprice)
    TextView tvBalancePrice;
    @BindView(R.id.tv_total_money)
    TextView tvTotalPay;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.tv_card_image)
    ImageView tvCardImage;

    @Override
    public void init() {
        mActivity = this;
        application = (MyApplication) getApplication();
        topBar(topbar);
        repayment = (Repayment) getIntent().getSerializableExtra("repayment");
        tvPromise.setText("" + repayment.repayment.DEPOSIT);
        // Numeric addition before string concatenation, because the sum is parenthesised. For
        // example, CHANGE_MONEY 1000 and DEPOSIT 50 show "1050.0".
        tvTotalPay.setText("" + (repayment.repayment.CHANGE_MONEY + repayment.repayment.DEPOSIT));
        tvPromise.setText("" + repayment.repayment.DEPOSIT);
        tvBalancePrice.setText(repayment.repayment.BALANCE_PRICE);
        // Both requests start here and answer in any order; neither depends on the other, since
        // each only updates its own views.
        getData();
        banklist();
    }

    /**
     * 获取账户可用余额
     */
    public void getData()
    {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);

        application.apiService.account(map)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程展示数据
                .subscribe(new Subscriber<Account>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("Index3Fragment",e.toString());
                        ToastUtil.showToast(PlanSetStep3Activity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Account account) {

                        // The balance string from the server is shown as is, with no formatting.
                        tvBalance.setText(account.BALANCE);

                    }
                });
    }

    /**
     * 查询银行卡
     */
    public void banklist() {

        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        // Only credit cards are requested, the same type the card picker is asked for in
        // onViewClicked.
        map.put("card_type", "credit");

        application.apiService.banklist(map)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程展示数据
                .subscribe(new Subscriber<Banklist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("banklist", e.toString());
                        ToastUtil.showToast(PlanSetStep3Activity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Banklist banklist) {

                        // With no cards the toast is the only feedback; bankdata stays null, so a
                        // later submit shows the same toast and returns.
                        if(banklist.banks.size()==0){

                            ToastUtil.showToast(PlanSetStep3Activity.this,"您尚未绑定银行卡");

                        }else{

                            // The first card in the server's list becomes the default choice.
                            bankdata=banklist.banks.get(0);
                            // The LOGO path is appended to a fixed host, and skipMemoryCache makes
                            // Glide load it again rather than reuse an in-memory copy.
                            Glide.with(PlanSetStep3Activity.this).load("http://www.loanhub.example/"+bankdata.LOGO).skipMemoryCache(true).into(tvCardImage);
                            // The label is bank name, a space, the credit or debit label chosen by
                            // whether CARD_TYPE equals "credit", then what Constants.getLastFour
                            // returns for the card number.
                            tvBankType
                                    .setText(
                                            bankdata.BANK_NAME_CN
                                                    + " "
                                                    +(bankdata.CARD_TYPE.equals("credit")?"信用卡":"借记卡")
                                                    + Constants
                                                    .getLastFour(bankdata.BANK_CARDNO));

                        }
                    }
                });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, and a cancelled pick, leave the current card unchanged.
        if (requestCode == SELECT_BANK) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the returned intent must carry a Banklist.Bank under "bank"; it
                // replaces the default card and the label is rebuilt the same way as in banklist.
                bankdata=(Banklist.Bank) data.getSerializableExtra("bank");
                Glide.with(this).load("http://www.loanhub.example/"+bankdata.LOGO).skipMemoryCache(true).into(tvCardImage);
                tvBankType
                        .setText(
                                bankdata.BANK_NAME_CN
                                        + " "
                                        +(bankdata.CARD_TYPE.equals("credit")?"信用卡":"借记卡")
                                        + Constants
                                        .getLastFour(bankdata.BANK_CARDNO));
            }
        }
    }

    @Override
    public int getLayoutId() {

        // Setting the status bar colour here means it happens whenever the base class asks for the
        // layout.
        StatusBarUtils.setStatusBarColor(this,Color.parseColor("#4E8CEE"));
        return R.layout.activity_repay_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.ll_bank_type, R.id.btn_submit_step3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bank_type:  //修改信用卡卡号
                Log.i("cliclk", "ll_bank_type");
                Intent intent=new Intent(PlanSetStep3Activity.this, BankSelectActivity.class);
                // Passing "credit" keeps the picker's cards the same type as those loaded by
                // banklist.
                intent.putExtra("card_type","credit");
                startActivityForResult(intent,SELECT_BANK);
                break;
            case R.id.btn_submit_step3: //购买计划
                sendBuy();
                break;

        }
    }

    /**
     * 购买计划
     */
    private void sendBuy() {
        // Stops submission until a card is known, whether from banklist or from the picker.
        if (bankdata == null) {
            ToastUtil.showToast(PlanSetStep3Activity.this, "您尚未绑定银行卡");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        map.put("repayment_id", repayment.repayment.REPAYMENT_ID);
        map.put("bank_id", bankdata.BANK_ID);
        // The token comes from the Repayment passed in, not from the application.
        map.put("token", repayment.token);

        // The progress indicator is dismissed in both onError and onNext, so it closes whether the
        // request fails or answers.
        showProgress();
        application.apiService.startplan(map)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程展示数据
                .subscribe(new Subscriber<Step2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        Log.i("Index3Fragment", e.toString());
                        ToastUtil.showToast(PlanSetStep3Activity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Step2 step) {
                        dismissProgress();
                        ToastUtil.showToast(PlanSetStep3Activity.this, step.message);
                        // The server message is shown on every answer, but only status "1"
                        // finishes the activity; any other status keeps the screen open for
                        // another try.
                        if (step.status.equals("1")) {
                            /**购买计划成功*/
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
