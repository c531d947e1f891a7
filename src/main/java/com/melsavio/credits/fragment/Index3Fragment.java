/*
 * Runs an account page that shows the member's balances, phone number and real-name status, and
 * routes taps on its entries to other screens. Both init and onResume call getData, directly or
 * through refresh; getData asks application.apiService for the account and then calls loadRealName
 * for the real-name record. Each request runs on an io thread, and its result reaches the views on
 * the main thread. The loadRealName response sets isReal, and onViewClicked reads it with
 * application.isLogin to choose between the target screen, the login screen and the real-name
 * screen.
 */
package com.melsavio.credits.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melsavio.credits.MainActivity;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.activity.AbountUsActivity;
import com.melsavio.credits.activity.MoneyRecordDetailActivity;
import com.melsavio.credits.activity.BankListActivity;
import com.melsavio.credits.activity.BindDebitCardActivity;
import com.melsavio.credits.activity.CashActivity;
import com.melsavio.credits.activity.ContactUsActivity;
import com.melsavio.credits.activity.CreditLoginActivity;
import com.melsavio.credits.activity.InviteActivity;
import com.melsavio.credits.activity.ProblemActivity;
import com.melsavio.credits.activity.RealnameActivity;
import com.melsavio.credits.activity.SettingActivity;
import com.melsavio.credits.activity.UpgradeVipActivity;
import com.melsavio.credits.activity.WebViewCommonActivity;
import com.melsavio.credits.activity.repay.RePlanListActivity;
import com.melsavio.credits.base.BaseFragment;
import com.melsavio.credits.model.Account;
import com.melsavio.credits.model.Real;
import com.melsavio.credits.utils.AmountUtils;
import com.melsavio.credits.utils.PreferencesUtils;
import com.melsavio.credits.utils.StringUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A fragment whose view fields are filled by Index3Fragment_ViewBinding when onCreateView binds
 * it, and set back to null when onDestroyView unbinds it.
 */
public class Index3Fragment extends BaseFragment {

    @BindView(R.id.ll_cash)
    TextView llCash;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.realname_tv)
    TextView realname_tv;
    @BindView(R.id.tv_freezing_promise)
    TextView tv_freezing_promise;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_bank)
    TextView llBank;
    @BindView(R.id.ll_repay)
    TextView llRepay;
    @BindView(R.id.ll_account)
    TextView llAccount;
    @BindView(R.id.contact_us_ll)
    TextView contactUsLl;
    @BindView(R.id.note_tv)
    TextView noteTv;
    @BindView(R.id.ll_settings)
    TextView llSettings;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.swipe_refresh)
    LinearLayout swipeRefresh;
    @BindView(R.id.ll_my_invite)
    TextView llMyInvite;
    @BindView(R.id.ll_my_plan)
    TextView llMyPlan;
    Unbinder unbinder;
    /**
     * Set in init and used as the context for most of the screens that onViewClicked starts.
     */
    private Activity mActivity;
    /**
     * Whether the page is the one shown; a resume with no login opens the login screen only then.
     */
    boolean isVisibleToUser;
    private MyApplication application;
    /**
     * Stays false until a creditReal response arrives with status "1", so a tap on realname_tv or
     * ll_bank before any response is handled as if the member were not verified.
     */
    private boolean isReal;
    private static boolean isBindBankCard;
    //对金额保存两位小数
    private DecimalFormat df = new DecimalFormat("0.00");
    //对金额不保留小数位数
    private DecimalFormat df1 = new DecimalFormat("0");
    /**
     * Compares the action with the same three action strings that onResume adds to its
     * IntentFilter.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.action.user.exit")) {
            } else if (intent.getAction().equals("android.action.toWithDraw")) {
            } else if (intent.getAction().equals("android.action.refresh")) {
            }
        }
    };

    /**
     * The layout resource id that the base fragment works with.
     */
    @Override
    public int getFragmentId() {
        return R.layout.fragment_index3;
    }

    @Override
    public Object bindFragment() {
        return this;
    }

    /**
     * Records whether the page is shown to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * The host must be attached, because getActivity() is used right away. Its application must be
     * a MyApplication, or the cast throws ClassCastException.
     */
    @Override
    public void init() {
        mActivity = getActivity();
        application = (MyApplication) mActivity.getApplication();

        // Shows zero in the total and frozen amounts so they are not blank before the first
        // account response. tvIncome is not given a value here.
        tvTotal.setText(AmountUtils.FtoY("0"));
        tv_freezing_promise.setText(AmountUtils.FtoY("0"));
        Log.i("index3Fragment.isLogin", application.isLogin + "");
        getData();
    }


    /**
     * Sends member_id taken from application.userId. The account call and loadRealName start one
     * after the other without waiting, so their responses can arrive in either order.
     */
    public void getData() {
        Map<String, String> body = new HashMap<>();
        body.put("member_id", application.userId);

        application.apiService.account(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Account>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the log gets the error and a toast appears; the amount views keep
                    // whatever they showed before.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("Index3Fragment", e.toString());
                        ToastUtil.showToast(application, "网络错误");
                    }

                    @Override
                    public void onNext(Account account) {
                        Log.i("TAG", "奖励金额：" + account.INCOME);
                        tvIncome.setText(TextUtils.isEmpty(account.INCOME) ?
                                AmountUtils.FtoY("0") :
                                (StringUtils.subFloat2(account.INCOME)));
                        tvTotal.setText(TextUtils.isEmpty(account.TOTAL) ?
                                AmountUtils.FtoY("0") : (StringUtils.subFloat2(account.TOTAL)));
                        tv_freezing_promise.setText(TextUtils.isEmpty(account.FREEZING_PROMISE) ?
                                AmountUtils.FtoY("0") : (StringUtils.subFloat2(account.FREEZING_PROMISE)));
                    }
                });
        loadRealName();

    }


    /**
     * Asks creditReal for the same member_id, then fills the phone view and the real-name label
     * from the response.
     */
    public void loadRealName() {
        Map<String, String> body = new HashMap<>();
        body.put("member_id", application.userId);
        application.apiService.creditReal(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Real>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure is only logged, so isReal and realname_tv keep their earlier
                    // values.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("e", e.toString());
                    }

                    @Override
                    public void onNext(Real real) {
                        Log.i("card", "加载card成功");
                        Log.i("sss", "onNext: " + real.getStatus());
                        // The phone number comes from the nested real-name record, not from the
                        // top-level response.
                        phone_tv.setText(real.getRealName().getPHONE());
                        // Only the exact string "1" counts as verified. Any other status, such as
                        // "0" or "2", sets isReal to false and shows the unverified label.
                        if (real.getStatus().equals("1")) {
                            isReal = true;
                            realname_tv.setText("已实名");
                        } else {
                            isReal = false;
                            realname_tv.setText("未实名");
                        }
                    }
                });
    }

    /**
     * The login screen opens only when the member is not logged in and the page is the visible
     * one. Either way the method goes on to refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "是否登陆：" + application.isLogin + "," + isVisibleToUser);
        if (!application.isLogin & isVisibleToUser) {

            startActivity(new Intent(mActivity, CreditLoginActivity.class));
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.action.user.exit");
        filter.addAction("android.action.toWithDraw");
        filter.addAction("android.action.refresh");
        // Because this runs on every resume, coming back from any screen this page started reloads
        // the balances and the real-name status, which sends two requests.
        refresh();

    }


    public void refresh() {

        getData();
    }


    /**
     * Binds the annotated fields and clicks to the view that the base class returns. The Unbinder
     * is kept so onDestroyView can release the bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After unbind the bound view fields are null again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dispatches on the id of the tapped view. Cash, bank, settings, problem, about and invite
     * first check application.isLogin; when it is false they open the login screen and return
     * without going further.
     */
    @OnClick({R.id.ll_cash, R.id.realname_tv, R.id.ll_bank, R.id.ll_repay, R.id.ll_account, R.id.contact_us_ll, R.id.note_tv, R.id.ll_settings, R.id.ll_problem, R.id.ll_about, R.id.ll_my_invite, R.id.ll_my_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // For a logged-in member the static MainActivity.isDebit flag decides: false shows a
            // toast and opens the debit-card binding screen, true opens the cash screen.
            case R.id.ll_cash:
                if (!application.isLogin) {
                    startActivity(new Intent(getActivity(), CreditLoginActivity.class));
                    return;
                }

                if (!MainActivity.isDebit) {
                    ToastUtil.showToast(getContext(), "您尚未绑定储蓄卡");
                    startActivity(new Intent(getActivity(), BindDebitCardActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, CashActivity.class));
                break;
            // When the member is already verified, tapping the label does nothing.
            case R.id.realname_tv:
                if (!isReal) {
                    startActivity(new Intent(getActivity(), RealnameActivity.class));
                }
                break;
            case R.id.ll_bank:
                if (!application.isLogin) {
                    startActivity(new Intent(getActivity(), CreditLoginActivity.class));
                    return;
                }
                // Card binding needs real-name verification first. isReal reflects only the latest
                // creditReal response this fragment received.
                if (!isReal) {
                    ToastUtil.showToast(getContext(), "您尚未实名认证,无法绑定银行卡");
                    startActivity(new Intent(getActivity(), RealnameActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, BankListActivity.class));
                break;
            // Repay, account detail and contact entries open their screens with no login check.
            case R.id.ll_repay:
                startActivity(new Intent(getActivity(), RePlanListActivity.class));
                break;
            case R.id.ll_account:
                startActivity(new Intent(mActivity, MoneyRecordDetailActivity.class));
                break;
            case R.id.contact_us_ll:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.note_tv:
                // The web screen gets its title and URL through the ARG_TITLE and ARG_URL extras.
                Intent intent=new Intent(getActivity(),WebViewCommonActivity.class);
                intent.putExtra("ARG_TITLE","操作手册");
                intent.putExtra("ARG_URL","http://www.help-site.example/api/help_mode");
                startActivity(intent);
                break;
            case R.id.ll_settings:
                if (!application.isLogin) {
                    startActivity(new Intent(getActivity(), CreditLoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.ll_problem:
                if (!application.isLogin) {
                    startActivity(new Intent(getActivity(), CreditLoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, ProblemActivity.class));
                break;
            case R.id.ll_about:
                if (!application.isLogin) {
                    startActivity(new Intent(getActivity(), CreditLoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, AbountUsActivity.class));
                break;
            case R.id.ll_my_invite:
                if (!application.isLogin) {
                    startActivity(new Intent(getActivity(), CreditLoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, InviteActivity.class));
                break;
            case R.id.ll_my_plan:
                PreferencesUtils.getString(getActivity(), "isvip");
                // Opens the upgrade screen with no login check.
                startActivity(new Intent(getActivity(), UpgradeVipActivity.class));

                break;
        }
    }
}
