/*
 * Lets the member upgrade their membership by confirming an SMS code tied to their debit card. On
 * create, getBanks fetches the member's cards and fills the card panel from the first card whose
 * type starts with "debit". The get-code button then sends the displayed card number to sendMsg. A
 * successful sendMsg reply stores an oid, and the upgrade button needs both that oid and a typed
 * code before calling upGradeVip. The isTick flag and the mTimer countdown together hold back a
 * second code request until the wait ends.
 */
package com.melsavio.credits.activity.repay;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.model.BaseEntity;
import com.melsavio.credits.utils.PreferencesUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TimeButton;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpGradeActivity extends AppCompatActivity {

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.relat_bank)
    RelativeLayout relatBank;
    @BindView(R.id.edit_veCode)
    EditText editVeCode;
    @BindView(R.id.bt_get_code)
    TimeButton btGetCode;
    @BindView(R.id.btn_up)
    Button btnUp;
    @BindView(R.id.iv_background_bank_card)
    ImageView ivBackgroundBankCard;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg_line)
    View tvMsgLine;

    /**
     * The loading dialog is shown only around the upgrade request. Back can cancel it, but
     * touching outside cannot.
     */
    private LoadingDialog dialog;
    /**
     * Only a successful sendMsg reply sets this. btn_up refuses to submit while it is empty, so
     * the get-code step must come first.
     */
    private String oid;
    private String phone;
    /**
     * The timer runs 60200 ms in 1000 ms steps. onTick uses integer division by 1000, so the label
     * reads 60秒 near the start, 59秒 a second later, and so on until onFinish.
     */
    private mTimer countDownTimer = new mTimer(60200, 1000);
    /**
     * True from the moment a code is requested until the countdown finishes; clicks on the
     * get-code button in between are ignored.
     */
    boolean isTick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        setContentView(R.layout.activity_up_grade);
        ButterKnife.bind(UpGradeActivity.this);
        dialog = new LoadingDialog.Builder(UpGradeActivity.this)
                .setMessage("正在处理...")
                .setCancelOutside(false)
                .setCancelable(true).create();
        initView();
        // The card lookup runs right after the views are ready because the get-code request reads
        // the card number that getBanks writes into tvBankNumber.
        getBanks();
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

        // Every edit of the code field passes the field's whole current text to
        // btGetCode.setMobile.
        editVeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btGetCode.setMobile(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.bt_get_code, R.id.btn_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_code:
                // The countdown starts and the flag is set before the request goes out, so even a
                // failed or rejected request makes the member wait out the timer.
                if (!isTick) {
                    countDownTimer.start();
                    isTick = true;
                    Map<String, String> params = new HashMap<>();
                    params.put("member_id", MyApplication.getInstance().userId);
                    // bankid is the card number currently displayed. If no debit card was found,
                    // the text stays whatever the layout holds.
                    params.put("bankid", tvBankNumber.getText().toString());
                    MyApplication.getInstance().apiService.sendMsg(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Map<String, Object>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showToast(UpGradeActivity.this, "网络错误");
                                }

                                @Override
                                public void onNext(Map<String, Object> stringObjectMap) {
                                    // The status arrives as an untyped map value and is cast to
                                    // double, then to int, so a value of 1.0 counts as success.
                                    // The server message is toasted either way.
                                    if ((int) ((double) stringObjectMap.get("status")) == 1) {
                                        Toast.makeText(UpGradeActivity.this, (String) stringObjectMap.get("message"), Toast.LENGTH_SHORT).show();
                                        oid = (String) stringObjectMap.get("oid");
                                    } else {
                                        Toast.makeText(UpGradeActivity.this, (String) stringObjectMap.get("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
                break;
            case R.id.btn_up:
                // Checks run in order: an empty code stops first, then a missing oid, and only
                // then is the request built and the dialog shown.
                String veCode = editVeCode.getText().toString();
                if (TextUtils.isEmpty(veCode)) {
                    Toast.makeText(UpGradeActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> params = new HashMap<>();
                if (TextUtils.isEmpty(oid)) {
                    Toast.makeText(UpGradeActivity.this, "请先获验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                params.put("oid", oid);
                params.put("msg", veCode);
                params.put("member_id", MyApplication.getInstance().userId);
                dialog.show();
                MyApplication.getInstance().apiService.upGradeVip(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                dialog.dismiss();
                                e.printStackTrace();
                                ToastUtil.showToast(UpGradeActivity.this, "网络错误");
                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                // The dialog is dismissed before the null check so that a null
                                // reply does not leave it showing. onCompleted does not dismiss
                                // it, so onNext and onError must.
                                dialog.dismiss();
                                if (null == baseEntity) {
                                    return;
                                }
                                // Status 1 records the member as VIP in preferences under "isvip"
                                // and closes the screen. The field is cleared and the message
                                // toasted on both outcomes.
                                if (baseEntity.getStatus() == 1) {
                                    PreferencesUtils.putString(UpGradeActivity.this, "isvip", "1");
                                    finish();
                                }
                                editVeCode.getText().clear();
                                Toast.makeText(UpGradeActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }

    /**
     * Drives the get-code button label, and its onFinish is the only place isTick goes back to
     * false, which allows another code request.
     */
    private class mTimer extends CountDownTimer {
        public mTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Resetting the label and the flag here lets the next click start a fresh countdown.
            btGetCode.setText("获取验证码");
            isTick = false;
        }
    }

    /**
     * Uses the same banklist endpoint as card selection but without a card_type filter, then
     * searches the result on the main thread.
     */
    private void getBanks() {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MyApplication.getInstance().userId);
        MyApplication.getInstance().apiService.banklist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Banklist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(UpGradeActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Banklist banklist) {
                        // The loop stops at the first debit card. It fills the logo, the name, a
                        // fixed 储蓄卡 label, the number and the phone, then shows the panel and
                        // hides the message. With an empty list nothing changes.
                        for (Banklist.Bank bank : banklist.banks) {
                            if (bank.CARD_TYPE.startsWith("debit")) {
                                // The logo value is a path appended to a fixed host before Glide
                                // loads it into the panel.
                                Glide.with(UpGradeActivity.this).load("http://www.app-host.example/" + bank.LOGO).into(ivBankLogo);
                                tvBankName.setText(bank.BANK_NAME_CN);
                                tvCardType.setText("储蓄卡");
                                tvBankNumber.setText(bank.BANK_CARDNO);
                                phone = bank.MOBILE;
                                relatBank.setVisibility(View.VISIBLE);
                                tvMsg.setVisibility(View.GONE);
                                tvMsgLine.setVisibility(View.GONE);
                                break;
                            } else {
                                // A non-debit card before any debit card hides the card panel and
                                // shows the no-debit-card message, whether or not the panel was
                                // showing; a later debit card shows the panel again.
                                if (relatBank.getVisibility() == View.VISIBLE) {
                                    relatBank.setVisibility(View.GONE);
                                    tvMsg.setVisibility(View.VISIBLE);
                                    tvMsgLine.setVisibility(View.VISIBLE);
                                } else {
                                    tvMsg.setVisibility(View.VISIBLE);
                                    tvMsgLine.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls from touching the button after the
        // screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
