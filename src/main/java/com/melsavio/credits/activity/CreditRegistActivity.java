/*
 * Runs a phone-number registration screen in three network steps. getcode first checks the locally
 * drawn image code, then the phone and password, and asks the server to send an SMS code; on
 * status "1" it starts the countdown button and saves the checked phone and password in the shared
 * map field. registPerson posts those saved values with the SMS code and an optional inviter
 * phone, and on success calls login. login signs in through the application's API service and
 * opens the main screen. Both form posts carry the same tag, so onDestroy cancels any that are
 * still running.
 */
package com.melsavio.credits.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.melsavio.credits.MainActivity;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.LoginEntity;
import com.melsavio.credits.utils.CodeUtils;
import com.melsavio.credits.utils.LoginPwdFormatUtils;
import com.melsavio.credits.utils.PreferencesUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TimeButton;
import com.melsavio.credits.view.TopBar;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreditRegistActivity extends BaseActivity {
    /**
     * Request tag given to both form posts so onDestroy can cancel them together with one
     * cancelTag call.
     */
    private static String Tag = "RegistActivity";
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.btn_regist_next)
    Button btnRegistNext;
    @BindView(R.id.bt_get_code)
    TimeButton timeButton;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_phone_code)
    EditText etphoneCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.et_image_code)
    EditText et_code_image;
    @BindView(R.id.code_image)
    ImageView code_image;
    @BindView(R.id.tv_user_agreement)
    TextView mUserAgreement;

    private Activity mActivity;
    private MyApplication application;
    /**
     * Filled only by getcode's response callback. registPerson reads a null map, or one without
     * "phone", as "no code requested yet"; a status "0" response replaces it with a map holding
     * only status, which fails that same check.
     */
    HashMap map;
    /**
     * Generator of the image code; getCode is compared with the user's input, so it must be the
     * same instance that drew the bitmap now shown.
     */
    CodeUtils codeUtils;

    private LoginPwdFormatUtils loginPwdFormatUtils;


    @Override
    public void init() {
        mActivity = this;
        application = (MyApplication) getApplication();
        topBar.setRightButton(false);


        // Draws the first image code before any tap, so getcode has a stored code to compare
        // against.
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        code_image.setImageBitmap(bitmap);

        // Left button goes back to the main screen and closes this one; right button opens the
        // login screen and leaves this one on the back stack.
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {

                startActivity(new Intent(mActivity, MainActivity.class));
                finish();

            }

            @Override
            public void rightClick() {
                startActivity(new Intent(mActivity, CreditLoginActivity.class));


            }
        });
        // Passes the phone field's text to the TimeButton after every edit, so it always holds the
        // current number.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //回调输入之后的结果
                timeButton.setMobile(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Checks run in a fixed order (image code, empty phone, empty password, phone length, password
     * length, password makeup), and the first failure shows a toast and returns before any request
     * is sent.
     */
    private void getcode() {
        String phone = etPhone.getText().toString();
        String passWord = etPassword.getText().toString();
        // Needs at least one lowercase letter and one digit, and allows only letters, digits and
        // underscore, 6 to 16 long. "abc123" and "ab_1cd" pass; "ABC123" has no lowercase letter
        // and "abcdef" has no digit, so both fail.
        String passwordRegex = "^(?=.*?[a-z])(?=.*?[0-9])[a-zA-Z0-9_]{6,16}$";
        Pattern pattern = Pattern.compile(passwordRegex);
        boolean passwordMatches = pattern.matcher(passWord).matches();
        // The input is trimmed and lowercased, so a stored code that contains capital letters can
        // never match it.
        String code = et_code_image.getText().toString().trim().toLowerCase();
        if (code.isEmpty()) {
            ToastUtil.showToast(mActivity, "请输入图形验证码 错误代码001");
            return;
        }
        // An empty stored code rejects every input, so the user must get a new image code before
        // going on.
        if (StringUtils.isEmpty(codeUtils.getCode())) {

            ToastUtil.showToast(mActivity, "请输入正确图形验证码 错误代码002");
            return;

        }
        if (!code.equals(codeUtils.getCode())) {
            ToastUtil.showToast(mActivity, "请输入正确图形验证码:"   +  "错误代码003");
            return;
        } else {
            if (phone.isEmpty()) {
                ToastUtil.showToast(mActivity, "请输入手机号");
                return;
            }
            if (passWord.isEmpty()) {
                ToastUtil.showToast(mActivity, "请输入登录密码");
                return;
            }
            // The phone must be exactly 11 characters; the characters themselves are not checked
            // here.
            if ((phone.length())<11 ||(phone.length())>11 ){
                ToastUtil.showToast(mActivity, "请输入正确的手机号");
                return;
            }
            else if ((passWord.length())<6 ||(passWord.length())>16){
                ToastUtil.showToast(mActivity, "登录密码的位数请设置在6-16位之间");
                return;
            }
            else{
                if(!passwordMatches) {
                    ToastUtil.showToast(mActivity, "登录密码必须由字母和数字组成");
                    return;
                }
                Logger.d("开始获取验证码");
                // Only the phone number is sent at this step; the password stays in the activity
                // until registPerson posts it.
                OkHttpUtils
                        .post()
                        .url(System.getProperty("credits.server", "https://www.loanapp.example/") + "api/regVerificationCode")
                        .addParams("phone", phone)
                        .tag(Tag)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network failure only a toast is shown; map keeps whatever
                                // an earlier response left in it.
                                Log.i("ll_yh", "登录失败404");
                                ToastUtil.showToast(mActivity, "网络错误");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject objectResult = new JSONObject(response);
                                    String resultCode = objectResult.getString("status");
                                    String message = objectResult.getString("message");
                                    // A new map replaces the old one on each parsed response. If
                                    // the status is neither "1" nor "0", the map stays empty and
                                    // registPerson asks for a code again.
                                    map = new HashMap();
                                    if (resultCode.equals("1")) {
                                        // The countdown starts only when the server reports that
                                        // the code was sent.
                                        timeButton.start();
                                        // These are the values validated when the request was
                                        // sent, not the fields as they read when the response
                                        // arrives.
                                        map.put("phone", phone);
                                        map.put("password", passWord);
                                        map.put("type", "个人用户");
                                        map.put("status", 1);
                                        ToastUtil.showToast(mActivity, message);
                                    } else if (resultCode.equals("0")) {
                                        map.put("status", 0);
                                        ToastUtil.showToast(mActivity, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Posts the phone and password saved by getcode, not the current field text, together with the
     * SMS code typed by the user.
     */
    @SuppressLint("LongLogTag")
    private void registPerson() {
        String code = etphoneCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil.showToast(mActivity, "请输入验证码");
            return;
        }
        String invite = etInvite.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil.showToast(mActivity, "请输入验证码");
            return;
        }
        // Blocks registration until a successful getcode has saved a phone number.
        if (map == null || map.get("phone") == null) {
            ToastUtil.showToast(mActivity, "请先获取验证码");
            return;
        }
        // "password" is present whenever "phone" is, because the success branch puts both into the
        // map.
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(System.getProperty("credits.server", "https://www.loanapp.example/") + "api/register")
                .addParams("phone", map.get("phone").toString())
                .addParams("password", map.get("password").toString())
                .addParams("code", code);

        // The inviter phone is sent only when the trimmed field is not empty.
        if (!invite.isEmpty()) {
            builder.addParams("inviter_phone", invite);
        }
        builder.tag(Tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("ll_yh", "登录失败404");
                        ToastUtil.showToast(mActivity, "网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("ll_yh", "登陆结果： " + response);
                        try {
                            JSONObject objectResult = new JSONObject(response);
                            String resultCode = objectResult.getString("status");
                            String message = objectResult.getString("message");
                            // On status "1" the user is logged in right away with no toast; any
                            // other status shows the server's message.
                            if (resultCode.equals("1")) {

                                login();
                            } else {
                                ToastUtil.showToast(mActivity, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the phone and password fields again, trimmed, instead of using the values saved in
     * map.
     */
    private void login() {
        Logger.d("CreditRegistActivity开始登陆");
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.showToast(mActivity, "请输入账号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.showToast(mActivity, "请输入密码");
            return;
        }
        // This local map hides the field of the same name; the field is left unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // The request runs on an IO thread and its result comes back on the main thread, so the
        // callbacks can start activities and show toasts.
        application.apiService.login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("onerror", e.toString());
                        Toast.makeText(CreditRegistActivity.this.mActivity, "网络错误", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        Logger.d(new Gson().toJson(loginEntity));
                        String msg = loginEntity.getMessage();
                        // String.valueOf turns the member id and the VIP flag into text for
                        // storage, whatever their types.
                        String memberid = String.valueOf(loginEntity.getMember_id());
                        String isvip = String.valueOf(loginEntity.getIsvip());
                        int status = loginEntity.getStatus();
                        // On status 1 the code starts the main screen, stores the VIP flag in
                        // preferences, and records the login in the application with the member id
                        // and the untrimmed phone text. Then it finishes this screen.
                        if (status == 1) {

                            startActivity(new Intent(mActivity, MainActivity.class));
                            PreferencesUtils.putString(CreditRegistActivity.this, "isvip", isvip);
                            Logger.d("是否是vip" + isvip);
                            application.updateLoginParams(true, memberid, etPhone.getText().toString());

                            CreditRegistActivity.this.finish();

                        }

                        // The server message is shown with "!" added, whatever the status.
                        Toast.makeText(CreditRegistActivity.this.mActivity, msg + "!", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        // The status bar colour is set here as a side effect of returning the layout id.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));

        return R.layout.activity_regist_new;
    }


    @OnClick({R.id.btn_regist_next, R.id.code_image, R.id.bt_get_code, R.id.tv_user_agreement})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_regist_next:
                registPerson();
                break;
            case R.id.bt_get_code:
                getcode();
                break;
            case R.id.code_image:
                // Draws a fresh code when the image is tapped; the previous code no longer
                // matches.
                codeUtils = CodeUtils.getInstance();
                Bitmap bitmap = codeUtils.createBitmap();
                code_image.setImageBitmap(bitmap);
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("pptUrl", "http://www.loanapp.example/api/register_txt");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any form post still running under Tag, so its callback does not run after the
        // screen is gone.
        OkHttpUtils.getInstance().cancelTag(Tag);
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
