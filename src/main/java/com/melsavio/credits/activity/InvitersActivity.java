/*
 * Lists the members the current user invited and fills four summary texts from one request. init
 * attaches a MemberAdapter to the list and starts getInvitedMembers. It then sets the error and
 * no-more layouts and installs the back and item listeners. onNext fills the totals and counts and
 * appends the returned members. Tapping a member passes its MEMBER_ID to InviteDetailsActivity,
 * which loads that member's own data.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.MemberAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.MyInviteEntity;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.StringUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import rx.Subscriber;

/**
 * Lists the members the user has invited, with direct and indirect income totals.
 */
public class InvitersActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.tv_income_second)
    TextView tvIncomeSecond;
    @BindView(R.id.tv_income_first)
    TextView tvIncomeFirst;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_other)
    TextView tv_other;
    private Activity mActivity;
    private int pageNum = 1;
    private MemberAdapter adapter;
    private MyApplication application;

    @Override
    public void init() {
        mActivity = this;
        // The cast gives access to the apiService and userId that the request uses.
        application = (MyApplication) getApplication();

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MemberAdapter(mActivity);
        easyRecyclerView.setAdapter(adapter);
        // The request starts before the error and no-more views are set on the adapter; its result
        // is delivered on the main thread, so only after init has configured them.
        getInvitedMembers(true);
        //错误界面
        easyRecyclerView.setErrorView(R.layout.error_layout);

        //无更多
        adapter.setNoMore(R.layout.no_more_layout);
        //错误界面
        adapter.setError(R.layout.error_layout);
        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // The cast expects each adapter item to be a MyInviteEntity.LowerList. The adapter is
        // filled only from entity.getList() in onNext.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(InvitersActivity.this, InviteDetailsActivity.class);
                // position indexes the adapter's items. The id becomes the extra that
                // InviteDetailsActivity reads in its init.
                intent.putExtra(InviteDetailsActivity.INCOME_SECOND_MEMBER_ID,((MyInviteEntity.LowerList)adapter.getItem(position)).getMEMBER_ID());
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the user's invite summary by userId. onNext never clears the adapter, so calling
     * this twice would list every member twice.
     */
    private void getInvitedMembers(boolean isRefresh) {
        application.apiService.myInvite(application.userId).compose(RxUtils.ioMainTransformer())
                .subscribe(new Subscriber<MyInviteEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows the error view; the totals keep their layout defaults.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(InvitersActivity.this, "网络错误");
                        easyRecyclerView.showError();
                    }

                    @Override
                    public void onNext(MyInviteEntity entity) {
                        // The ZT figures go to the first income text and the tv_invite count. The
                        // JT figures go to the second income text and the tv_other count. Both
                        // sums pass through StringUtils.subFloat2 and get the same fixed label
                        // prefix.
                        tvIncomeFirst.setText("收益："+StringUtils.subFloat2(entity.getZTSum()));
                        tvIncomeSecond.setText("收益："+StringUtils.subFloat2(entity.getJTSum()));
                        tv_other.setText(entity.getJTPerson());
                        tv_invite.setText(entity.getZTPerson());
                        adapter.addAll(entity.getList());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // The status bar colour is set here as a side effect of the layout id being requested.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_invitest;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public Activity bindActivity() {
        return this;
    }


}
