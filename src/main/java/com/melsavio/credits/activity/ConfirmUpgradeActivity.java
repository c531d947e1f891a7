/*
 * Upgrade checkout screen that charges the member's debit card after an SMS code round trip. init
 * reads the upgrade type from the intent, sets the titles, asks for the card list and installs
 * click handlers. The get-code button becomes usable once the card list arrives. getCode sends the
 * card number and type and, on status 1, keeps the response whose oid confirmUpgrade later sends
 * with the typed code. A 60-second timer throttles code requests and is reset when a request fails
 * and when the screen stops.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melsavio.credits.Constants;
import com.melsavio.credits.MainActivity;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.model.BaseEntity;
import com.melsavio.credits.model.UpgradeMsgEntity;
import com.melsavio.credits.utils.PreferencesUtils;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.text.MessageFormat;
import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmUpgradeActivity extends BaseActivity {

    /**
     * Debit card used for the code request; it stays null if the list has no debit card, the
     * request fails, or MainActivity.isDebit is false, and getCode then refuses to send.
     */
    private Banklist.Bank bankdata;
    private Activity mActivity;
    private MyApplication application;
    @BindView(R.id.topbar)
    TopBar topBar;

    @BindView(R.id.iv_bank_logo)
    ImageView mBankLogo;

    @BindView(R.id.tv_bank_type)
    TextView mBankType;

    @BindView(R.id.et_input_code)
    EditText mInputCode;

    @BindView(R.id.tv_get_code)
    TextView mGetCode;

    @BindView(R.id.tv_confirm_pay)
    Button mConfirmPay;

    @BindView(R.id.tv_confirm_upgrade_description)
    TextView mConfirmUpgradeDescription;

    //1是升级为vip
    //2是升级为城市代理
    private int upgradeType = 0;
    /**
     * Counts 60 seconds in 1-second ticks; a tick with 59000 ms left shows 59秒后重试.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("TAG", "倒计时：" + millisUntilFinished);
            mGetCode.setText(millisUntilFinished / 1000 + "秒后重试");
        }

        @Override
        public void onFinish() {
            // Only the finish path re-enables the button, so it stays disabled through the whole
            // count.
            mGetCode.setEnabled(true);
            mGetCode.setText("重新获取");
        }
    };

    /**
     * Holds the last successful code response; confirmUpgrade requires it for its oid.
     */
    private UpgradeMsgEntity upgradeMsgEntityMain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_upgrade;
    }

    @Override
    public void init() {
        // A missing extra gives 0, which matches neither case in setData, so the title and button
        // text stay as the layout has them while 0 is still sent as the type.
        upgradeType = getIntent().getIntExtra(UpgradeVipDescriptionActivity.UPGRADE_VIP_TYPE, 0);

        mActivity = this;
        application = MyApplication.getInstance();

        mConfirmUpgradeDescription.setText(Html.fromHtml(getResources().getString(R.string.confirm_upgrade_description)));

        banklist();
        setData();
        initListener();
    }

    private void initListener() {

        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        mConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmUpgrade();
            }
        });

    }

    private void setData() {
        switch (upgradeType) {
            case UpgradeVipDescriptionActivity.UPGRADE_VIP_SENIOR:
                topBar.setTitle("升级为VIP");
                mConfirmPay.setText("支付(188元)升级为VIP用户");
                break;
            case UpgradeVipDescriptionActivity.UPGRADE_VIP_AGENT:
                topBar.setTitle("升级为城市代理");
                mConfirmPay.setText("支付(5000元)升级为城市代理");
                break;
        }
    }


    public void banklist() {
        // Without a bound debit card no request is made, and mGetCode is not enabled here.
        if (!MainActivity.isDebit) {
            ToastUtil.showToast(this, "您尚未绑定储蓄卡");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        application.apiService.
                banklist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Banklist>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.i("e", e.toString());
                    }

                    @Override
                    public void onNext(Banklist model) {
                        // Each debit card overwrites bankdata, so the last one in the list is kept
                        // and shown.
                        for (Banklist.Bank bank : model.banks) {
                            if (bank.CARD_TYPE.equals("debit")) {
                                bankdata = bank;
                                mBankType.setText(MessageFormat.format("{0} 储蓄卡{1}", bank.BANK_NAME_CN, Constants.getLastFour(bank.BANK_CARDNO)));
                                Glide.with(ConfirmUpgradeActivity.this).load("http://www.credits.example/" + bank.LOGO).into(mBankLogo);
                            }
                        }
                        // Enabled even when no debit card was found; getCode then stops at its
                        // bankdata check.
                        mGetCode.setEnabled(true);
                    }
                });
    }

    private void getCode() {

        if (bankdata == null) {
            ToastUtils.showShort("请等待获取银行卡信息完成");
            return;
        }
        // The countdown starts before the request, so the button stays locked for 60 s unless
        // the request fails.
        countDownTimer.start();
        mGetCode.setEnabled(false);
        application.apiService.upgradeSendMsg(application.userId,
                bankdata.BANK_CARDNO, String.valueOf(upgradeType))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new Subscriber<UpgradeMsgEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFinish is called directly to restore the button's enabled state and
                        // text, then cancel stops the pending ticks, so a failed send can be
                        // retried at once.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        ToastUtil.showToast(ConfirmUpgradeActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(UpgradeMsgEntity upgradeMsgEntity) {
                        // A non-1 status leaves the timer running and the pay button unchanged, so
                        // the user waits out the count before retrying.
                        if (upgradeMsgEntity.getStatus() == 1) {
                            upgradeMsgEntityMain = upgradeMsgEntity;
                            Log.i("TAG", "获取升级信息成功：" + upgradeMsgEntity.getStatus() + "," +
                                    upgradeMsgEntity.getMessage() + "," + upgradeMsgEntity.getOid());
                            // Paying is possible only after a code was sent successfully.
                            mConfirmPay.setEnabled(true);
                        } else {
                            ToastUtils.showShort(upgradeMsgEntity.getMessage());
                        }
                    }
                });
    }

    private void confirmUpgrade() {
        String inputCode = mInputCode.getText().toString();
        Log.i("TAG", "验证码：" + inputCode);
        // The code must be entered before the oid is checked, so an empty field shows the input
        // prompt first.
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (upgradeMsgEntityMain == null) {
            ToastUtils.showShort("请等待发送验证码");
            return;
        }
        // Progress is dismissed on both completion and error, so the dialog does not stay up after
        // a failed call.
        showProgress();
        application.apiService.upgradeConfirm(application.userId,
                inputCode, upgradeMsgEntityMain.getOid())
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            // The upgrade type is saved as text under isvip, for example "2" after
                            // a city agent upgrade.
                            PreferencesUtils.putString(ConfirmUpgradeActivity.this, "isvip","" + upgradeType);
                            ToastUtils.showShort("确认成功");
                            finish();
                            return;
                        }
                        // On a non-1 status the screen stays open so the code can be corrected.
                        ToastUtils.showShort(baseEntity.getMessage());
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the screen resets the button the same way a failed send does, so returning to
        // the screen allows an immediate new request.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
