/*
 * Shows the user's money records in a pull-to-refresh list, together with a tabbed pager holding a
 * consumption-record page and an invite-rewards page. init starts the first record request with
 * isRefresh true, then attaches the list adapter and error view. It also installs a refresh
 * listener that reloads page 1 and finally builds the pager through initContent.
 * getMoneyRecordDetail sends currentPage with the user id. In onNext it either replaces or extends
 * the list, depending on isRefresh.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.BaseFragmentAdapter;
import com.melsavio.credits.adapters.MoneyRecordDetailAdapterNew;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.base.BaseFragment;
import com.melsavio.credits.fragment.ConsumptionRecordFragment;
import com.melsavio.credits.fragment.InviteRewardsFragment;
import com.melsavio.credits.model.MoneyRecordEntity;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Money record list, with tabs for consumption records and invite rewards.
 */
public class MoneyRecordDetailActivity extends BaseActivity {
    private static final String TAG = "MoneyRecordDetailActivity";
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    private MoneyRecordDetailAdapterNew adapter;
    /**
     * Page number sent with each record request. A refresh resets it to 1.
     */
    private int currentPage = 1;

    private ConsumptionRecordFragment consumptionRecordFragment;
    private InviteRewardsFragment inviteRewardsFragment;

    private BaseFragmentAdapter baseFragmentAdapter;
    private List<BaseFragment> fragmentList;
    private FragmentManager manager;
    private MyApplication application;

    @Override
    public void init() {
        application = (MyApplication)getApplication();
        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // The adapter is created before the first request because onNext writes into this field.
        adapter = new MoneyRecordDetailAdapterNew(this);
        getMoneyRecordDetail(true);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setErrorView(R.layout.error_layout);
        // A pull reloads from page 1 with isRefresh true, so onNext replaces the list instead of
        // appending a duplicate first page.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage =1;
                getMoneyRecordDetail(true);
            }
        });


        initContent();

    }

    /**
     * Builds the two tab pages in display order, consumption records first. It hands them to
     * BaseFragmentAdapter through the support fragment manager.
     */
    private void initContent() {
        consumptionRecordFragment = ConsumptionRecordFragment.getConsumptionRecordFragment();
        inviteRewardsFragment = InviteRewardsFragment.getInviteRewardsFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(consumptionRecordFragment);
        fragmentList.add(inviteRewardsFragment);

        manager = getSupportFragmentManager();

        baseFragmentAdapter = new BaseFragmentAdapter(manager, fragmentList);

        viewPager.setAdapter(baseFragmentAdapter);

        // This is called after the pager has its adapter, so the tabs are created from its pages.
        // MODE_FIXED spreads the two tabs across the full width instead of scrolling.
        tabs.setupWithViewPager(viewPager);
        tabs.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     * isRefresh is final so the anonymous Subscriber can read it. In onNext it decides between
     * replacing the rows and appending to them.
     */
    private void getMoneyRecordDetail(final boolean isRefresh) {

        application.apiService.getMoneyRecord(application.userId, currentPage)
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new Subscriber<MoneyRecordEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed load ends the refresh spinner and shows the error view.
                    @Override
                    public void onError(Throwable e) {
                        easyRecyclerView.showError();
                    }

                    @Override
                    public void onNext(MoneyRecordEntity entity) {
                        // Example: with 10 rows shown, a refresh that returns 10 rows leaves 10. A
                        // non-refresh call returning the same 10 would leave 20.
                        if (isRefresh) {
                            adapter.clear();
                            adapter.addAll(entity.getList());
                        } else {
                            adapter.addAll(entity.getList());
                        }
                        // Rebinds all rows after the change.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // The status bar colour is applied as a side effect of the layout id being requested.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_money_record;
    }

    @Override
    public Activity bindActivity() {
        return this;
    }


}
