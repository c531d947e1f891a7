/*
 * Collects a credit card's number, reserved phone, expiry and security code and sends them with
 * the member id to creditcardsave. Tapping submit runs submit, which checks the fields in order,
 * posts the form and shows the server's message from the reply, closing the screen only when the
 * code is "7600".
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.ThirdCode;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 添加信用卡: the fields Banklist.Bank carries for a credit card.
 */
public class BindCreditCardActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_cardno)
    EditText etCardno;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_validate_date)
    EditText etValidateDate;
    @BindView(R.id.et_cvv)
    EditText etCvv;

    private MyApplication application;

    @Override
    public void init() {
        // Cached once for the member id and API service that submit uses.
        application = MyApplication.getInstance();
        topBar(topbar);
    }

    private void submit() {
        // Values are trimmed, so input of only spaces counts as empty.
        String cardno = etCardno.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String validateDate = etValidateDate.getText().toString().trim();
        String cvv = etCvv.getText().toString().trim();
        // Checks stop at the first empty field with a prompt for it, in the order card number,
        // phone, expiry, security code; nothing is sent until all four are present.
        if (cardno.isEmpty()) {
            ToastUtil.showToast(this, "请输入信用卡卡号");
            return;
        }
        if (phone.isEmpty()) {
            ToastUtil.showToast(this, "请输入银行预留手机号");
            return;
        }
        if (validateDate.isEmpty()) {
            ToastUtil.showToast(this, "请输入有效期");
            return;
        }
        if (cvv.isEmpty()) {
            ToastUtil.showToast(this, "请输入安全码");
            return;
        }
        // Keys sent are member_id, bank_cardno, mobile, validate_date and cvv; the values go as
        // typed, with no format checks.
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        map.put("bank_cardno", cardno);
        map.put("mobile", phone);
        map.put("validate_date", validateDate);
        map.put("cvv", cvv);
        application.apiService.creditcardsave(map)
                .compose(RxUtils.<ThirdCode>ioMainTransformer())
                .subscribe(new Subscriber<ThirdCode>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a network error and leaves the form as it was.
                        ToastUtil.showToast(BindCreditCardActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(ThirdCode thirdCode) {
                        ToastUtil.showToast(BindCreditCardActivity.this, thirdCode.message);
                        // Any other code leaves the form open with the server's message shown, so
                        // the member can correct it and submit again.
                        if ("7600".equals(thirdCode.code)) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_bind_credit_card;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        submit();
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
