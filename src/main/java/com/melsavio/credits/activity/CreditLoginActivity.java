/*
 * Login screen. The login button runs login(), which checks the trimmed phone and password and
 * posts them through the shared API service on RxUtils' io-to-main transformer. On status 1 it
 * stores the VIP flag, marks the application logged in with the member id and phone, opens
 * MainActivity and closes itself. The register link opens CreditRegistActivity instead. Both
 * clicks arrive through onViewClicked, which the view binding wires up.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsavio.credits.MainActivity;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.LoginEntity;
import com.melsavio.credits.utils.PreferencesUtils;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 登录: phone and password; a successful login is recorded as CreditRegistActivity.login() does.
 */
public class CreditLoginActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * The shared singleton, taken in init(). login() uses its API service and records the login
     * state on it.
     */
    private MyApplication application;

    @Override
    public void init() {
        application = MyApplication.getInstance();
        topBar(topbar);
    }

    private void login() {
        // The input is trimmed, so an entry of only spaces counts as empty and no request is sent.
        // phone is final because the subscriber reads it later.
        final String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.showToast(this, "请输入账号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        application.apiService.login(map)
                .compose(RxUtils.<LoginEntity>ioMainTransformer())
                .subscribe(new Subscriber<LoginEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request shows the same fixed toast and leaves the
                        // fields as typed, so the member can try again.
                        ToastUtil.showToast(CreditLoginActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        // Only status 1 records the login; the message shows for every status.
                        if (loginEntity.getStatus() == 1) {
                            // MainActivity is started before the login is recorded. Its onCreate
                            // still runs after updateLoginParams, because it comes later on the
                            // main thread, after this callback returns.
                            startActivity(new Intent(CreditLoginActivity.this, MainActivity.class));
                            // String.valueOf stores whatever type getIsvip returns as text, so any
                            // reader of "isvip" must parse it back.
                            PreferencesUtils.putString(CreditLoginActivity.this, "isvip", String.valueOf(loginEntity.getIsvip()));
                            application.updateLoginParams(true, String.valueOf(loginEntity.getMember_id()), phone);
                            finish();
                        }
                        ToastUtil.showToast(CreditLoginActivity.this, loginEntity.getMessage() + "!");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_credit_login;
    }

    @OnClick({R.id.btn_login, R.id.tv_regist})
    public void onViewClicked(View view) {
        // Only the two ids wired in the view binding reach here, and any other id would fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, CreditRegistActivity.class));
                break;
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
