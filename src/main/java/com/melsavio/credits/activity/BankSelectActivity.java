/*
 * Lets the member choose one of their cards and hands it back to the caller. init reads the
 * optional card_type filter, sets up the list and loads it through getBanks; each load replaces
 * the rows, filtered by that type, and a delete in the list triggers a fresh load. Tapping a row
 * returns that card as the "bank" extra with RESULT_OK and closes the screen.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.BankAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Picks one of the member's cards, of the "card_type" extra's type when given (all cards
 * otherwise), and returns it under "bank" with RESULT_OK.
 */
public class BankSelectActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    private BankAdapter adapter;
    private String cardType;

    @Override
    public void init() {
        // Null when the caller sets no card_type, which makes getBanks keep every card.
        cardType = getIntent().getStringExtra("card_type");
        topBar(topbar);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankAdapter(this);
        adapter.setOnDeleteListener(new BankAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // Reloads from the server after a delete so the list matches what remains.
                getBanks();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The chosen Banklist.Bank travels in the result intent, so it must be
                // Serializable or Parcelable for putExtra to accept it.
                setResult(RESULT_OK, new Intent().putExtra("bank", adapter.getItem(position)));
                finish();
            }
        });
        easyRecyclerView.setAdapter(adapter);
        getBanks();
    }

    private void getBanks() {
        MyApplication application = MyApplication.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        application.apiService.banklist(map)
                .compose(RxUtils.<Banklist>ioMainTransformer())
                .subscribe(new Subscriber<Banklist>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Banklist banklist) {
                        // Clearing first makes each reload replace the rows rather than append to
                        // them.
                        adapter.clear();
                        for (Banklist.Bank bank : banklist.banks) {
                            // With card_type "credit", only banks whose CARD_TYPE equals "credit"
                            // are kept; a bank with a null CARD_TYPE is then dropped, since
                            // equals(null) is false.
                            if (cardType == null || cardType.equals(bank.CARD_TYPE)) {
                                adapter.add(bank);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_bank_select;
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
