/*
 * Hosts the four main tabs in a pager driven by a bottom navigation bar, and handles startup
 * chores: permission requests, a one-time registration prompt and an update check. init builds the
 * pager and bar and registers for bus events and update callbacks, which onDestroy unregisters.
 * The third tab opens the login screen instead when the application reports no login. Each
 * onResume reloads the user's bank list and sets the static isDebit and isCredit flags from the
 * card types. Back presses first step back in the second tab's web view, then need a second press
 * within two seconds to leave.
 */
package com.melsavio.credits;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.melsavio.credits.activity.CreditLoginActivity;
import com.melsavio.credits.activity.CreditRegistActivity;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.fragment.Index1Fragment;
import com.melsavio.credits.fragment.Index2Fragment;
import com.melsavio.credits.fragment.Index3Fragment;
import com.melsavio.credits.fragment.IndexFragment;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.SharedPreferencesUtil;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.ViewPagerFix;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    @BindView(R.id.pager)
    ViewPagerFix mPager;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;
    private MainPagerAdapter adapter;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long clickTime = 0;
    /**
     * Pager pages by position; the order must match the bottom bar items added in init.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Activity mActivity;
    @Override
    public void init() {
        // Undone in onDestroy; while registered, onEvent receives String events.
        EventBus.getDefault().register(this);
        Log.i("TAG", "写文件权限：" + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        //申请所需权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            // Triggered when either phone calls or external-storage writing is missing, but asks
            // for the whole list under request code 1; answers arrive in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.VIBRATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA
                    , Manifest.permission.SYSTEM_ALERT_WINDOW
            }, 1);
        }
        mActivity=this;
        mPager.setScrollable(false);
        // A limit of 3 with four pages keeps every page's fragment alive whichever page is shown.
        mPager.setOffscreenPageLimit(3);
        // Positions 0 to 3 map to the tabs home, card, me and message; onBackPressed assumes
        // position 1 holds Index1Fragment.
        fragments.add(new IndexFragment());
        fragments.add(new Index1Fragment());
        fragments.add(new Index3Fragment());
        fragments.add(new Index2Fragment());
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        mBottomNavigationBar
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setActiveColor(R.color.black);

        // This call replaces the black active colour from the chain above, as both run before
        // initialise.
        mBottomNavigationBar.setActiveColor(R.color.index_active);
        mBottomNavigationBar.setBarBackgroundColor(R.color.material_white);
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.icon_main_select, "首页").setInactiveIconResource(R.mipmap.icon_main_nomal))
                .addItem(new BottomNavigationItem(R.mipmap.icon_addcard_select, "办卡").setInactiveIconResource(R.mipmap.icon_addcard_nomal))
                .addItem(new BottomNavigationItem(R.mipmap.icon_me_select, "我的").setInactiveIconResource(R.mipmap.icon_me_nomal))
                .addItem(new BottomNavigationItem(R.mipmap.icon_message_select, "消息").setInactiveIconResource(R.mipmap.icon_message_nomal))
                .setFirstSelectedPosition(0)
                .initialise();
        mBottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Position 2 is the me tab, shown only to a logged-in user.
                if (position == 2) {
                    if (!MyApplication.getInstance().isLogin) {
                        Log.d(TAG, "当前未登录");
                        // The login screen opens with request code 0 and the bar returns to the
                        // first tab, so the protected page is not shown.
                        startActivityForResult(new Intent(MainActivity.this, CreditLoginActivity.class), 0);
                        mBottomNavigationBar.selectTab(0);
                    } else {
                        Log.d(TAG, "当前处于登录状态正常切换fragment");
                        mPager.setCurrentItem(position);
                    }
                } else {
                    mPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        // 读取是否首次启动
        boolean firstStart = SharedPreferencesUtil.getBoolean(this, "first_start", true);
        // The flag defaults to true and showRegisterDialog stores false, so the prompt appears on
        // the first launch only.
        if (firstStart) {
            showRegisterDialog();
        }
        PgyUpdateManager.register(this,new UpdateManagerListener(){
            @Override
            public void onUpdateAvailable(final String releaseInfo){

                // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(releaseInfo);
                Log.i("TAG","新版本下载地址："+appBean.getDownloadURL()+"内容："+appBean.getReleaseNote());
                // An empty release note is replaced by a generic prompt so the dialog always has a
                // message.
                if(TextUtils.isEmpty(appBean.getReleaseNote())){
                    appBean.setReleaseNote("发现新版本，是否立即更新");
                }
                // The only button sits in the negative slot and starts downloading from the
                // reported URL.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("更新")
                        .setMessage(appBean.getReleaseNote())
                        .setNegativeButton(
                                "确定",
                                new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which){
                                        startDownloadTask(
                                                MainActivity.this,
                                                appBean.getDownloadURL());
                                    }
                                }).show();
            }

            @Override
            public void onNoUpdateAvailable(){
                Log.i("TAG","没有可用的更新");
            }
        });
    }
    /**
     * Any String posted on the default bus closes this activity, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        finish();
    }
    private void showRegisterDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_regist, null);
        contentView.findViewById(R.id.tv_regist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping register opens the registration screen and closes the dialog.
                startActivity(new Intent(mActivity, CreditRegistActivity.class));
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Fresh layout params carry over only the width and height of the window's current
        // attributes; every other field keeps its default.
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.width = attributes.width;
        p.height = attributes.height;
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.getWindow().setAttributes(p);
        dialog.setContentView(contentView);
        dialog.show();
        // The flag is stored as soon as the dialog shows, whether or not the user taps register.
        SharedPreferencesUtil.putBoolean(this, "first_start", false);
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side effect each time the layout id is asked for.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        if (mPager.getCurrentItem() == 1) {
            Index1Fragment index1Fragment =
                    (Index1Fragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
            // While the web view has history, back pages back inside it instead of starting the
            // exit sequence.
            if (index1Fragment.webView != null && index1Fragment.webView.canGoBack()) {
                index1Fragment.webView.goBack();
                return;
            }
        }
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms leave: a press at 10000 ms shows the toast, a second at 11500
        // ms (gap 1500) exits, but one at 12500 ms (gap 2500) toasts again and restarts the
        // window.
        if (currentTime - clickTime > 2000) {
            ToastUtil.showToast(mActivity, R.string.click_again_exit);
            clickTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied permissions are gathered by matching each result to the permission at the same
        // index.
        if (grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (!deniedPermissions.isEmpty()) {
                for (String deniedPermission : deniedPermissions) {
                    // A false rationale for a denied permission means the user chose not to be
                    // asked again; the loop stops at the first such permission.
                    boolean showRationale = shouldShowRequestPermissionRationale(deniedPermission);
                    if (!showRationale) {
                        //用户选择了禁止不再询问，这里可以提示用户需要在系统权限里面去打开
                        // **权限，是干什么用的，否则功能不能正常使用。

                        break;
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PgyUpdateManager.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bank flags are refreshed every time the screen comes back to the front.
        getBank();
    }

    /**
     * Static so other screens can read them; both are false from the start of each getBank call
     * until a response sets them, and stay false on error or an empty list.
     */
    public static boolean isDebit = false;
    public static boolean isCredit = false;

    private void getBank() {
        isCredit = false;
        isDebit = false;
        MyApplication application = MyApplication.getInstance();
        application
                .apiService
                .getBanklist(application.userId)
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new Subscriber<Banklist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Banklist banklist) {
                        // A missing response body or bank list leaves both flags false.
                        if (null == banklist || banklist.banks == null) {
                            return;
                        }

                        for (Banklist.Bank bank : banklist.banks) {
                            // Matching is exact and case-sensitive; other card types set neither
                            // flag, and a list holding both kinds sets both.
                            if ("debit".equals(bank.CARD_TYPE)) {
                                isDebit = true;
                            } else if ("credit".equals(bank.CARD_TYPE)) {
                                isCredit = true;
                            }
                        }

                    }
                });
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    /**
     * Serves the fragments created in init instead of building new ones; the adapter asks for an
     * item only when the fragment manager has none for that position.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
