/*
 * Change-password screen. The next button calls modifyPassword(), which checks the three trimmed
 * fields in turn and stops with a toast at the first failure. It then sends the stored phone with
 * the old and new passwords through the API service. The server's message is always shown, and
 * status "1" then opens CreditLoginActivity and closes this screen.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.RetMap;
import com.melsavio.credits.utils.LoginPwdFormatUtils;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 修改登录密码. SettingActivity clears the login before opening this screen, so the member is
 * named by application.username (the phone kept by the last login) and logs in again afterwards.
 */
public class PassWordSetActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_new_password_again)
    EditText et_new_password_again;

    /**
     * Set in init(). It supplies the API service and the phone that is sent as the account.
     */
    private MyApplication application;

    @Override
    public void init() {
        application = MyApplication.getInstance();
        topBar(topbar);
    }

    private void modifyPassword() {
        String oldPassword = et_old_password.getText().toString().trim();
        String newPassword = et_new_password.getText().toString().trim();
        String again = et_new_password_again.getText().toString().trim();
        // The checks run in a fixed order, so an empty old password is reported even when the two
        // new entries also differ.
        if (oldPassword.isEmpty()) {
            ToastUtil.showToast(this, "请输入原密码");
            return;
        }
        if (newPassword.isEmpty()) {
            ToastUtil.showToast(this, "请输入新密码");
            return;
        }
        if (again.isEmpty()) {
            ToastUtil.showToast(this, "请再次输入新密码");
            return;
        }
        // The entries are compared after trimming, so "abc123 " and "abc123" count as the same.
        if (!newPassword.equals(again)) {
            ToastUtil.showToast(this, "两次输入的新密码不一致");
            return;
        }
        // Length counts the chars of the trimmed text: 6 and 16 pass, while "abc12" (5) or any
        // 17-char entry fails.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            ToastUtil.showToast(this, "登录密码的位数请设置在6-16位之间");
            return;
        }
        // The register screen's rule: a lowercase letter and a digit, only letters, digits and _.
        if (!LoginPwdFormatUtils.isValid(newPassword)) {
            ToastUtil.showToast(this, "登录密码必须由字母和数字组成");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The account comes from application.username, not from a field on this screen.
        map.put("phone", application.username);
        map.put("oldpassword", oldPassword);
        map.put("password", newPassword);
        application.apiService.modifypwd(map)
                .compose(RxUtils.<RetMap>ioMainTransformer())
                .subscribe(new Subscriber<RetMap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows a fixed toast and keeps the screen and the typed
                        // fields.
                        ToastUtil.showToast(PassWordSetActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(RetMap retMap) {
                        ToastUtil.showToast(PassWordSetActivity.this, retMap.message);
                        // status is compared as text, so only exactly "1" counts as success; "1.0"
                        // or null do not.
                        if ("1".equals(retMap.status)) {
                            startActivity(new Intent(PassWordSetActivity.this, CreditLoginActivity.class));
                            finish();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_password_set;
    }

    /**
     * Bound to the next button only, so the view argument is not needed.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        modifyPassword();
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
