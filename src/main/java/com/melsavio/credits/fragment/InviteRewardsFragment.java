package com.melsavio.credits.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.InviteRewardsAdapter;
import com.melsavio.credits.base.BaseFragment;
import com.melsavio.credits.model.InviteRewardsEntity;
import com.melsavio.credits.utils.RxUtils;

import rx.Subscriber;

/**
 * Invite rewards, the second tab of MoneyRecordDetailActivity. The list comes in one piece.
 */
public class InviteRewardsFragment extends BaseFragment {
    private static InviteRewardsFragment inviteRewardsFragment;
    @BindView(R.id.rv_invite_rewards)
    EasyRecyclerView rvInviteRewards;
    private InviteRewardsAdapter adapter;
    private MyApplication application;

    public static InviteRewardsFragment getInviteRewardsFragment() {
        if (inviteRewardsFragment == null)
            inviteRewardsFragment = new InviteRewardsFragment();

        return inviteRewardsFragment;
    }

    @Override
    public void init() {
        application = MyApplication.getInstance();

        rvInviteRewards.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InviteRewardsAdapter(getContext());
        rvInviteRewards.setAdapter(adapter);

        getInviteRewards();

        rvInviteRewards.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInviteRewards();
            }
        });
    }

    private void getInviteRewards() {
        application.apiService.inviteRewards(application.userId)
                .compose(RxUtils.<InviteRewardsEntity>ioMainTransformer())
                .subscribe(new Subscriber<InviteRewardsEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(InviteRewardsEntity inviteRewardsEntity) {
                        adapter.setData(inviteRewardsEntity.getList());
                    }
                });
    }

    @Override
    public Object bindFragment() {
        return this;
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_invite_rewards;
    }
}
