/*
 * Loads the member's invite reward records and shows them in a pull-to-refresh list. init() sets
 * up the list and its adapter, makes the first request, and has pull-to-refresh repeat that same
 * request. Each request goes through RxUtils' io-to-main transformer, so the callbacks that touch
 * the list and adapter run on the main thread. On success the answer's list goes to the adapter;
 * on failure the list shows its error view and a toast appears.
 */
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
import com.melsavio.credits.utils.ToastUtil;

import rx.Subscriber;

/**
 * Invite rewards, the second tab of MoneyRecordDetailActivity. The list comes in one piece.
 */
public class InviteRewardsFragment extends BaseFragment {
    @BindView(R.id.rv_invite_rewards)
    EasyRecyclerView rvInviteRewards;
    private InviteRewardsAdapter adapter;
    private MyApplication application;

    // A new fragment for each screen, so none keeps the views of a screen that is gone.
    public static InviteRewardsFragment getInviteRewardsFragment() {
        return new InviteRewardsFragment();
    }

    @Override
    public void init() {
        // Must be set before the first getInviteRewards(), which reads apiService and userId from
        // it.
        application = MyApplication.getInstance();

        rvInviteRewards.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InviteRewardsAdapter(getContext());
        rvInviteRewards.setAdapter(adapter);

        // The first load happens here, once the adapter is attached, so the answer always has
        // somewhere to go.
        getInviteRewards();

        rvInviteRewards.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh sends the same request for the same user, so each answer carries the
                // full list again.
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
                        // No retry happens here; the user gets another attempt by pulling to
                        // refresh.
                        rvInviteRewards.showError();
                        ToastUtil.showToast(application, "网络错误");
                    }

                    @Override
                    public void onNext(InviteRewardsEntity inviteRewardsEntity) {
                        // The whole list arrives in one answer, so it goes to the adapter in a
                        // single call with no paging.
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
        // This layout must contain rv_invite_rewards as an EasyRecyclerView, because the generated
        // binding requires that view.
        return R.layout.fragment_invite_rewards;
    }
}
