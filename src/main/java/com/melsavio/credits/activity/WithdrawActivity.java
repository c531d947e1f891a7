/*
 * Lets a signed-in member send a withdrawal request that names one of their credit cards and a
 * debit card, confirmed by an SMS code. init loads the member's cards and shows a live fee hint as
 * the amount is typed. onClickMoreCredit lets the user pick another credit card. onClickGetCode
 * requests a code and starts a 60-second countdown on the code button. onClickSubmit sends the
 * amount, both card numbers and the code. Both requests send the amount multiplied by 100,
 * together with whatever debit_card_no and credit_card_no hold at that moment.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.model.BaseEntity;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.amount_et)
    EditText amount_et;
    @BindView(R.id.sms_code_et)
    EditText sms_code_et;
    @BindView(R.id.fee_tv)
    TextView fee_tv;
    @BindView(R.id.debit_car_tv)
    TextView debit_car_tv;
    @BindView(R.id.credit_car_tv)
    TextView credit_car_tv;
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    private MyApplication application;
    /**
     * Holds the credit cards from the bank list in server order; index 0 is the default choice,
     * and the list backs the picker dialog.
     */
    private List<Banklist.Bank> creditList = new ArrayList<>();
    /**
     * Runs 60200 ms in 1000 ms steps. onTick shows millisUntilFinished / 1000, so a remaining time
     * just under 60200 still divides to 60 and the button starts at 60秒.
     */
    private mTimer countDownTimer = new mTimer(60200, 1000);
    /**
     * True from the start of a code request until the timer's onFinish; while it is true, taps on
     * the code button do nothing.
     */
    boolean isTick = false;
    /**
     * Card numbers sent with both requests. Both stay null until getBanks delivers cards, and the
     * credit card number changes when a card is picked in the dialog.
     */
    private String debit_card_no;
    private String credit_card_no;

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void init() {
        // The application object holds the API service, user id and phone number used by every
        // request here.
        application = (MyApplication) getApplication();
        StatusBarUtils.setStatusBarColor(this, 0xFF4E8CEE);
        // The request is asynchronous; the card labels and numbers are filled in later on the main
        // thread.
        getBanks();
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                WithdrawActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });
        amount_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field or an amount under 20 shows the base fee notice. Otherwise the
                // payout is amount * 995 / 1000 - 1 in float; for example, 100 gives 98.5.
                if (TextUtils.isEmpty(s)) {
                    fee_tv.setText("收款费率0.5%+1，最低收款金额20元");
                } else {
                    float amount = Float.parseFloat(s.toString());
                    if (amount < 20) {
                        fee_tv.setText("收款费率0.5%+1，最低收款金额20元");
                    } else {
                        fee_tv.setText("收款费率0.5%+1,实际到账" + (amount * 995 / 1000 - 1) + "元");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getBanks() {
        // The list is requested for the current member id. The work runs on an I/O thread and the
        // result is delivered on the main thread, so the views can be updated directly.
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        application.apiService.banklist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Banklist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load leaves both card labels and both card numbers unchanged.
                        Toast.makeText(application, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Banklist banklist) {
                        // Each card whose CARD_TYPE is not "credit" overwrites the debit label and
                        // number, so with several such cards the last one listed wins. The label
                        // shows the bank name and the card number's last four digits; for example,
                        // a number ending 4321 shows (4321).
                        for (Banklist.Bank bank : banklist.banks) {
                            if (bank.CARD_TYPE.equals("credit")) {
                                creditList.add(bank);
                            } else {
                                debit_car_tv.setText(bank.BANK_NAME_CN + "储蓄卡(" + bank.BANK_CARDNO.substring(bank
                                        .BANK_CARDNO.length()-4) + ")");
                                debit_card_no = bank.BANK_CARDNO;
                            }
                        }
                        // With no credit card, the credit label and credit_card_no keep their
                        // earlier values.
                        if (creditList.isEmpty()) {
                            return;
                        }
                        credit_car_tv.setText(creditList.get(0).BANK_NAME_CN + "信用卡(" + creditList.get(0).BANK_CARDNO.substring(creditList.get(0).BANK_CARDNO.length()-4) + ")");
                        credit_card_no = creditList.get(0).BANK_CARDNO;
                    }
                });

    }

    public void onClickMoreCredit(View view) {
        // A plain RecyclerView is the dialog's whole content. The dialog is shown before the
        // adapter is set, and the rows fill in once the adapter is attached.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(0xFF979797, 1));
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(recyclerView).show();
        recyclerView.setAdapter(new CommonAdapter<Banklist.Bank>(this, android.R.layout.simple_list_item_1, creditList) {
            @Override
            protected void convert(ViewHolder holder, final Banklist.Bank bank, int position) {
                // Each row uses the same label format as the default credit card, so picking a row
                // can copy its text straight into credit_car_tv.
                final String text = bank.BANK_NAME_CN + "信用卡(" + bank.BANK_CARDNO.substring(bank.BANK_CARDNO.length()-4) + ")";
                holder.setText(android.R.id.text1, text);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a row closes the dialog and makes that card the one sent with
                        // later requests.
                        alertDialog.dismiss();
                        credit_car_tv.setText(text);
                        credit_card_no = bank.BANK_CARDNO;
                    }
                });
            }
        });


    }

    public void onClickGetCode(View view) {
        final String amount = amount_et.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(application, "请输入收款金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount is parsed as an int here; the minimum of 20 matches the threshold used by the
        // fee hint.
        if (Integer.parseInt(amount) < 20) {
            Toast.makeText(application, "收款金额不能低于20元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isTick) {
            // The countdown starts and isTick is set before the request goes out, so a second tap
            // while the request runs is ignored.
            countDownTimer.start();
            isTick = !isTick;
            showProgress();
            // The amount goes out multiplied by 100 as a string; for example, 50 becomes "5000".
            application.apiService.withDrawSms(application.phone, application.userId, String.valueOf(Integer.parseInt(amount) * 100), credit_card_no, debit_card_no)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<BaseEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                            e.printStackTrace();
                            // No code was sent, so the button is freed at once.
                            countDownTimer.cancel();
                            // cancel() on a CountDownTimer does not run onFinish, so onFinish is
                            // called directly to restore the button label and clear isTick.
                            countDownTimer.onFinish();
                            Toast.makeText(application, "网络错误", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            dismissProgress();
                            if (baseEntity==null){
                                return;
                            }
                            // The server's message is shown whether or not the request succeeded,
                            // and the countdown keeps running in both cases.
                            Toast.makeText(application, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    public void onClickSubmit(View view) {
        final String amount = amount_et.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(application, "请输入收款金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // Submit repeats the amount checks of onClickGetCode and also requires a non-empty code.
        if (Integer.parseInt(amount) < 20) {
            Toast.makeText(application, "收款金额不能低于20", Toast.LENGTH_SHORT).show();
            return;
        }
        String smsCode = sms_code_et.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            Toast.makeText(application, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        application.apiService.submitWithDraw(application.phone, application.userId, String.valueOf(Integer.parseInt(amount) * 100), credit_card_no, debit_card_no, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        e.printStackTrace();
                        Toast.makeText(application, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        dismissProgress();
                        if (baseEntity==null){
                            return;
                        }
                        Toast.makeText(application, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        // Only a successful result closes the screen; otherwise the entered values
                        // stay in place so the user can try again.
                        if (baseEntity.isSuccess()){
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick or onFinish calls, which would otherwise write to
        // btGetCode after the screen is gone.
        countDownTimer.cancel();
    }

    /**
     * Drives the countdown on the code button: each tick writes the seconds left to btGetCode.
     * onFinish restores the label and clears isTick, so a new code can be requested.
     */
    private class mTimer extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时的时长
         * @param countDownInterval 回调 onTick(long) 的间隔
         */
        public mTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btGetCode.setText("获取验证码");
            isTick = false;
        }
    }
}
