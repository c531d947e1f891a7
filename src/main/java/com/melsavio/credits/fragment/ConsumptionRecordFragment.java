/*
 * Shows the user's money records in a pull-to-refresh list, paged by currentPage. init loads the
 * first page into the empty adapter, and a pull resets the page to 1 and replaces the list;
 * getMoneyRecordDetail does both, with its flag choosing replace or append.
 */
package com.melsavio.credits.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.MoneyRecordDetailAdapterNew;
import com.melsavio.credits.base.BaseFragment;
import com.melsavio.credits.model.MoneyRecordEntity;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.ToastUtil;

import rx.Subscriber;

public class ConsumptionRecordFragment extends BaseFragment {
    @BindView(R.id.rv_consumption_record)
    EasyRecyclerView rvConsumptionRecord;
    private MoneyRecordDetailAdapterNew adapter;
    private MyApplication application;

    //当前页数，默认值
    private int currentPage = 1;

    // A new fragment for each screen, so none keeps the views of a screen that is gone.
    public static ConsumptionRecordFragment getConsumptionRecordFragment(){
        return new ConsumptionRecordFragment();
    }
    @Override
    public void init() {
        // Taken from the application singleton; its apiService and userId feed every request.
        application = MyApplication.getInstance();

        rvConsumptionRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MoneyRecordDetailAdapterNew(getContext());
        rvConsumptionRecord.setAdapter(adapter);


        // The first load appends to the still empty adapter, so no clear is needed.
        getMoneyRecordDetail(false);

        rvConsumptionRecord.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the fetch, which reads currentPage when building the request.
                currentPage = 1;
                getMoneyRecordDetail(true);
            }
        });

    }

    /**
     * With isRefresh true the response replaces the list; otherwise it is added after the existing
     * rows.
     */
    private void getMoneyRecordDetail(final boolean isRefresh) {
        application.apiService.getMoneyRecord(application.userId, currentPage)
                .compose(RxUtils.<MoneyRecordEntity>ioMainTransformer())
                .subscribe(new Subscriber<MoneyRecordEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list shows its error view and a toast reports a network
                        // error.
                        rvConsumptionRecord.showError();
                        ToastUtil.showToast(application, "网络错误");
                    }

                    @Override
                    public void onNext(MoneyRecordEntity moneyRecordEntity) {

                        if (isRefresh) {
                            adapter.clear();
                            adapter.addAll(moneyRecordEntity.getList());
                        } else {
                            adapter.addAll(moneyRecordEntity.getList());
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public Object bindFragment() {
        return this;
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_consumption_record;
    }
}
