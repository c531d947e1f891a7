/*
 * Loads one invited member's second-level data and shows a count, a formatted sum and a member
 * list. init reads the member id passed by InvitersActivity and sets up the list with its error
 * and no-more layouts. It then starts a single request with the user id and that member id, and
 * the subscriber callbacks fill the views. Nothing here loads further pages or refreshes the data
 * after that one request.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.MemberAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.MyInviteEntity;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.StringUtils;
import com.melsavio.credits.view.TopBar;

import rx.Subscriber;

public class InviteDetailsActivity extends BaseActivity {

    /**
     * Intent extra key under which InvitersActivity passes the tapped member's MEMBER_ID.
     */
    public static final String INCOME_SECOND_MEMBER_ID = "income_second_member_id";

    @BindView(R.id.topbar)
    TopBar topBar;

    @BindView(R.id.tv_income_second_num)
    TextView mIncomeSecondNum;
    @BindView(R.id.tv_income_second)
    TextView mIncomeSecond;
    @BindView(R.id.rv_income_content)
    EasyRecyclerView mIncomeContent;
    private Activity mActivity;
    /**
     * The empty default is overwritten in init. getStringExtra returns null when the extra is
     * absent, and that null is then sent with the request.
     */
    private String mSecondMemberId = "";
    private MemberAdapter memberAdapter;

    private MyApplication application;

    @Override
    public void init() {
        mSecondMemberId = getIntent().getStringExtra(InviteDetailsActivity.INCOME_SECOND_MEMBER_ID);
        mActivity = this;
        application = (MyApplication) getApplication();

        mIncomeContent.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is created before getSecondIncomeData runs, so onNext has a target to add
        // rows to.
        memberAdapter = new MemberAdapter(mActivity, false);
        mIncomeContent.setAdapter(memberAdapter);
        //错误界面
        mIncomeContent.setErrorView(R.layout.error_layout);
        //无更多
        memberAdapter.setNoMore(R.layout.no_more_layout);
        //错误界面
        memberAdapter.setError(R.layout.error_layout);

        getSecondIncomeData();

        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
    }

    /**
     * Fetches the data for the current userId and the chosen member id. onNext writes the count,
     * the sum formatted by StringUtils.subFloat2, and the rows; no success path clears anything
     * first.
     */
    private void getSecondIncomeData() {
        application.apiService.mySecondInvite(application.userId,mSecondMemberId).compose(RxUtils.ioMainTransformer()).subscribe(new Subscriber<MyInviteEntity>() {
            @Override
            public void onCompleted() {

            }

            // A failed request shows the configured error view.
            @Override
            public void onError(Throwable e) {
                mIncomeContent.showError();
            }

            @Override
            public void onNext(MyInviteEntity entity) {
                Log.i("TAG", "获取徒孙数据完成：" + entity.getList().size());
                mIncomeSecondNum.setText(entity.getJTPerson());
                mIncomeSecond.setText(StringUtils.subFloat2(entity.getJTSum()));
                // addAll appends to whatever the adapter already holds. Only one request is made
                // per init.
                memberAdapter.addAll(entity.getList());
            }
        });

    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_details;
    }
}
