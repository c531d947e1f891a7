/*
 * Handles real-name verification. On open it asks creditReal whether the member is already
 * verified. Submitting checks the name and ID number locally before sending them to
 * idcardValidate. Both answers are handled the same way: status "1" fills the fields from the
 * server's record and turns the submit button into a reviewed label that no longer responds.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Real;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 实名认证
 */
public class RealnameActivity extends BaseActivity {
    private Activity mActivity;
    private MyApplication application;
    private static final String TAG="RealnameActivity";

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public void init() {
        mActivity = this;
        application = (MyApplication) getApplication();
        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Runs at every open, so an already verified member sees the stored name and number
        // instead of an empty form.
        toRealname();

    }
    /**
     *获取用户实名认证信息
     */
    private void toRealname(){

        final Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        application.apiService.creditReal(map)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程展示数据
                .subscribe(new Subscriber<Real>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here is only logged, with no toast, and the form stays empty
                        // and editable.
                        Log.i("e", e.toString());

                    }

                    @Override
                    public void onNext(Real real) {

                        Log.i("card", "家在card成功");
                        Log.i("sss", "onNext: "+real.getStatus());

                        // Status is compared as the string "1"; any other value leaves the form as
                        // the user sees it.
                        if (real.getStatus().equals("1")){

                            etName.setText(real.getRealName().getNAME());
                            etCard.setText(real.getRealName().getCARD_ID());
                            btnSubmit.setText("已审核");
                            // Turning off clickable after the fields are filled keeps taps on the
                            // button from reaching onClicked, so the same data is not submitted
                            // again.
                            btnSubmit.setClickable(false);
                        }

                    }
                });

    }

    private void realname() {
        String cardname = etName.getText().toString().trim();
        String cardnum = etCard.getText().toString().trim();
        // The number must match in full: 14 digits and one digit or letter (15 characters), or 17
        // digits and one digit or letter (18 characters). For example "12345678901234567X" passes
        // the second branch, and "1234567890123456" (16 digits) fails both.
        Pattern pattern = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
        boolean idNumberValid = pattern.matcher(cardnum).matches();
        // The checks run in this order, so an empty name is reported before anything about the
        // number, even though the pattern result was already computed.
        if (cardname.isEmpty()) {
            ToastUtil.showToast(mActivity, "请输入身份证姓名");
            return;
        }
        if (cardnum.isEmpty()) {
            ToastUtil.showToast(mActivity, "请输入您的身份证号");
            return;
        }
        if (!idNumberValid) {
            ToastUtil.showToast(mActivity, "请输入正确的身份证号码");
            return;
        }

        final Map<String, String> map = new HashMap<>();
        // The trimmed values are sent, not the raw field text.
        map.put("member_id", application.userId);
        map.put("card",cardnum);
        map.put("realname",cardname);
        application.apiService.idcardValidate(map)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程展示数据
                .subscribe(new Subscriber<Real>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("e", e.toString());
                        ToastUtil.showToast(mActivity, "网络错误");
                    }

                    @Override
                    public void onNext(Real real) {

                        Log.i("card", "家在card成功");
                        Log.i("sss", "onNext: "+real.getStatus());
                        // The server message is shown on every answer, with "!" appended, whatever
                        // the status.
                        Toast.makeText(mActivity, real.getMessage()+"!", Toast.LENGTH_SHORT).show();
                        if (real.getStatus().equals("1")){

                            etName.setText(real.getRealName().getNAME());
                            etCard.setText(real.getRealName().getCARD_ID());
                            btnSubmit.setText("已审核");
                            btnSubmit.setClickable(false);
                        }

                    }
                });

    }


    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this,Color.parseColor("#4E8CEE"));
        return R.layout.activity_realname;
    }

    @OnClick(R.id.btn_submit)
    public void onClicked(View view) {
        // A switch on the id, though btn_submit is the only view bound to this handler.
        switch (view.getId()) {
            case R.id.btn_submit: //提交
                realname();
                break;
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
