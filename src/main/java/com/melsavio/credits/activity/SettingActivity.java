/*
 * Shows the signed-in user's settings: real-name status and phone fetched from the server,
 * membership level read from preferences, and the installed app version. It also handles password
 * change, logout and a manual update check. init registers the screen on the default EventBus and
 * stores the application object. It must do so before getData, which reads application.userId and
 * apiService. onDestroy removes the bus registration again, and any String event posted on the bus
 * closes the screen.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.BankAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Real;
import com.melsavio.credits.utils.PreferencesUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    /**
     * Static, so the last name and code read by getAppVersionName persist across calls and
     * instances; if the package lookup throws, the method returns whatever an earlier call stored,
     * or null if none did.
     */
    private static String versionName;
    private static int versioncode;
    private BankAdapter adapter;
    /**
     * Set to this in init and used as the Context for the intents and the no-update toast in
     * onViewClicked.
     */
    private Activity mActivity;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_change_login_password)
    LinearLayout llChangeLoginPassword;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.linear_up)
    LinearLayout linearUp;
    /**
     * Assigned in init; getData and onViewClicked dereference it, so neither may run before init.
     */
    private MyApplication application;

    /**
     * 判断是否实名认证的
     */
    public void getData() {
        // The request body has one entry, member_id, taken from the application's current userId.
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        // The call runs on an IO thread and results are delivered on the main thread, which onNext
        // needs because it writes to the TextViews.
        application.apiService.creditReal(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Real>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so tvName and tvPhone keep whatever text the
                        // layout gave them.
                        Log.i("e", e.toString());
                    }

                    @Override
                    public void onNext(Real real) {
                        Log.i("card", "加载card成功");
                        Log.i("sss", "onNext: " + real.getStatus());
                        // Status "1" shows the verified name; any other value shows 未实名 and makes
                        // the name tappable to open RealnameActivity.
                        if (real.getStatus().equals("1")) {
                            tvName.setText(real.getRealName().getNAME());
                        } else {
                            tvName.setText("未实名");
                            tvName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(SettingActivity.this, RealnameActivity.class));
                                }
                            });
                        }
                        // The phone is read from getRealName() in both branches, not only when the
                        // status is "1".
                        tvPhone.setText(real.getRealName().getPHONE());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        // Paired with the unregister in onDestroy; onEvent receives nothing until this runs.
        EventBus.getDefault().register(this);
        this.mActivity = this;
        // Must precede getData, which reads application.userId.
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
        getData();

        // The isvip preference maps "0", "1" and "2" to a label and colour, e.g. "1" gives VIP会员用户
        // in #FCE691; any other value leaves tvLevel as the layout set it.
        switch (PreferencesUtils.getString(SettingActivity.this, "isvip")) {
            case "0":
                tvLevel.setText("普通会员用户");
                tvLevel.setTextColor(Color.parseColor("#666666"));
                break;
            case "1":
                tvLevel.setText("VIP会员用户");
                tvLevel.setTextColor(Color.parseColor("#FCE691"));
                break;
            case "2":
                tvLevel.setText("城市代理人");
                tvLevel.setTextColor(Color.parseColor("#FF5600"));
                break;
            default:
                break;

        }
        // Shows e.g. "V " followed by the version name; if the name is null or empty the text is
        // just "V ".
        tvUp.setText("V " + getAppVersionName(SettingActivity.this));
    }

    /**
     * Any String posted on the bus closes this screen and then posts "MainActivityFinish". That
     * one also reaches here and is passed over, so it is not posted again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("MainActivityFinish".equals(event)) {
            return;
        }
        finish();
        EventBus.getDefault().post("MainActivityFinish");
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout id, this also tints the status bar as a side effect.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_change_login_password, R.id.btn_exit, R.id.linear_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_login_password:
                // Login parameters are cleared before the password screen opens, the same as on
                // logout.
                application.clearLoginParams();
                startActivity(new Intent(mActivity, PassWordSetActivity.class));
                break;
            case R.id.btn_exit:
                application.clearLoginParams();
                // Other receivers registered for this action get told the user left; then the
                // login screen opens and this one finishes.
                sendBroadcast(new Intent("android.action.user.exit"));
                startActivity(new Intent(mActivity, CreditLoginActivity.class));
                finish();
                break;
            case R.id.linear_up:
                // No update shows a toast; an available update shows a dialog with the release
                // note whose button starts downloading the returned URL.
                PgyUpdateManager.register(this, new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        Toast.makeText(SettingActivity.this.mActivity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onUpdateAvailable(String result) {
                        final AppBean appBean = getAppBeanFromString(result);
                        new AlertDialog.Builder(SettingActivity.this)
                                .setTitle("更新")
                                .setMessage(appBean.getReleaseNote())
                                .setNegativeButton(
                                        "确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startDownloadTask(SettingActivity.this,
                                                        appBean.getDownloadURL());
                                            }
                                        }).show();
                    }
                });
                break;
        }
    }
    /**
     * Reads this app's own PackageInfo and caches versionName and versionCode in the statics; it
     * returns "" for a null or empty name, and on any exception it logs and returns the cached
     * value.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versioncode = pi.versionCode;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.i("VersionInfo", "Exception", e);
        }
        return versionName;
    }
}
