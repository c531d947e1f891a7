/*
 * Shows the member's bank cards in a list and opens PreViewPlanActivity for the card tapped.
 * onCreate binds views and calls initView, which wires the back button, installs an empty adapter
 * and registers the click handler before getBanks fetches the cards. The fetch result is converted
 * into CreditListBean rows and pushed into that same adapter, so clicks read whatever rows the
 * last successful fetch put there.
 */
package com.melsavio.credits.activity.repay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.CreditListAdapter;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.model.CreditListBean;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectBankActivity extends AppCompatActivity {

    /**
     * Rebuilt from scratch on each successful fetch, and it is the list handed to the adapter.
     */
    private List<CreditListBean> creditListBeans;
    private CreditListAdapter adapter;

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        ButterKnife.bind(SelectBankActivity.this);
        initView();
    }

    private void initView() {
        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(SelectBankActivity.this));
        // Starts with null data so the list stays empty until getBanks delivers.
        adapter = new CreditListAdapter(R.layout.item_credit_list, null);
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the adapter passed to the callback, which is the one
                // installed above, so the cast to CreditListBean holds for rows filled by
                // getBanks.
                CreditListBean creditListBean = (CreditListBean) adapter.getItem(position);
                // "bank_pic" is the key the next screen reads; the spelling has to match on both
                // sides.
                startActivity(new Intent(SelectBankActivity.this, PreViewPlanActivity.class)
                        .putExtra("bank_id", creditListBean.getCard_id())
                        .putExtra("bank_name", creditListBean.getCard_name())
                        .putExtra("bank_type", creditListBean.getCard_type())
                        .putExtra("bank_pic", creditListBean.getCard_pic())
                );
            }
        });
        getBanks(false);
    }

    /**
     * Loads cards for the current member id on an IO thread and delivers the result on the main
     * thread, where the adapter may be touched.
     */
    private void getBanks(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", MyApplication.getInstance().userId);
        // The optional card_type extra narrows the request. When the caller passes none or an
        // empty string, the parameter is left out and the server receives only member_id.
        String cardType = getIntent().getStringExtra("card_type");
        if (null != cardType && !"".equals(cardType)) {
            params.put("card_type", cardType);
        }
        MyApplication.getInstance().apiService.banklist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Banklist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(SelectBankActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Banklist banklist) {
                        // Each server bank maps one-to-one to a row, in server order: the card
                        // number becomes the id and the Chinese bank name the name, plus card type
                        // and logo. An empty banks list yields an empty adapter.
                        creditListBeans = new ArrayList<>();
                        for (int i = 0; i < banklist.banks.size(); i++) {
                            CreditListBean creditListBean = new CreditListBean();
                            creditListBean.setCard_id(banklist.banks.get(i).BANK_CARDNO);
                            creditListBean.setCard_name(banklist.banks.get(i).BANK_NAME_CN);
                            creditListBean.setCard_type(banklist.banks.get(i).CARD_TYPE);
                            creditListBean.setCard_pic(banklist.banks.get(i).LOGO);
                            creditListBeans.add(creditListBean);
                        }

                        // setNewData swaps the adapter contents. Network errors leave the list
                        // empty and show a toast.
                        adapter.setNewData(creditListBeans);
                    }
                });
    }
}
