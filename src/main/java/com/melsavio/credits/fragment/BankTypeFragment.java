/*
 * Lists the member's bank cards of one type, credit or debit, fetched from the API and filtered on
 * the client. The type comes from the fragment arguments and is read in init, which also wires the
 * adapter, the error and empty views, and the add-card buttons. Each resume reloads the list
 * through getBanks, and deleting a card through the adapter reloads it too. Only the credit list
 * gets item clicks and a footer with an add button; the debit list offers adding only through its
 * empty view.
 */
package com.melsavio.credits.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.activity.BindCreditCardActivity;
import com.melsavio.credits.activity.BindDebitCardActivity;
import com.melsavio.credits.activity.MyrepayDetailActivity;
import com.melsavio.credits.activity.repay.PreViewPlanActivity;
import com.melsavio.credits.adapters.BankAdapter;
import com.melsavio.credits.base.BaseFragment;
import com.melsavio.credits.model.Banklist;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankTypeFragment extends BaseFragment {

    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    private BankAdapter adapter;
    private MyApplication application;

    /**
     * Either "credit" or "debit" as passed to newInstance; it decides the filter, the add-button
     * label and target, and whether items are clickable.
     */
    private String cardType;


    public static Fragment newInstance(String cardType) {
        BankTypeFragment bankTypeFragment = new BankTypeFragment();
        // Kept in the arguments, which the system hands back to the fragment it re-creates.
        Bundle args = new Bundle();
        args.putString("card_type", cardType);
        bankTypeFragment.setArguments(args);
        return bankTypeFragment;
    }

    @Override
    public void init() {
        application = (MyApplication) getActivity().getApplication();
        cardType = getArguments().getString("card_type");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        easyRecyclerView.setLayoutManager(layoutManager);

        adapter = new BankAdapter(getActivity());
        adapter.setOnDeleteListener(new BankAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // After a delete the whole list is fetched again rather than removing the row
                // locally.
                getBanks(true);
            }
        });
        easyRecyclerView.setAdapter(adapter);

        easyRecyclerView.setErrorView(R.layout.error_layout);

        // Inflated with no parent and shown only while the adapter holds no items; for any card
        // type other than credit or debit its label stays as in the layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bank_footer, null);
        Button addCardButton = (Button) view.findViewById(R.id.add_card);
        easyRecyclerView.setEmptyView(view);
        if ("credit".equals(cardType)) {
            addCardButton.setText("添加信用卡");
        } else if ("debit".equals(cardType)) {
            addCardButton.setText("添加储蓄卡");
        }
        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCreditCard()) {
                    startActivity(new Intent(getActivity(), BindCreditCardActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), BindDebitCardActivity.class));
                }
            }
        });

        if (isCreditCard()) {
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A card already being repaid opens its repayment details; any other card
                    // opens the plan preview with its number, bank name, type label and logo.
                    if (adapter.getItem(position).REPAYING) {
                        Intent intent = new Intent(getActivity(), MyrepayDetailActivity.class);
                        intent.putExtra("repayment", adapter.getItem(position).repayment);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), PreViewPlanActivity.class);
                        intent.putExtra("bank_id", adapter.getItem(position).BANK_CARDNO);
                        intent.putExtra("bank_name", adapter.getItem(position).BANK_NAME_CN);
                        // The label comes from the item's own CARD_TYPE, so anything but credit is
                        // labelled as a debit card.
                        if ("credit".equals(adapter.getItem(position).CARD_TYPE)) {
                            intent.putExtra("bank_type", "信用卡");
                        } else {
                            intent.putExtra("bank_type", "储蓄卡");
                        }
                        intent.putExtra("bank_pic", adapter.getItem(position).LOGO);
                        startActivity(intent);
                    }
                }
            });

            // The footer sits after the card rows, so the credit list keeps an add button even
            // when it is not empty.
            adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_bank_footer, null);
                    View addCard = view.findViewById(R.id.add_card);
                    addCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), BindCreditCardActivity.class));
                        }
                    });
                    return view;
                }

                // Asks the footer's parents not to take over touch events, so taps reach the add
                // button.
                @Override
                public void onBindView(View footerView) {
                    ((ViewGroup) footerView).requestDisallowInterceptTouchEvent(true);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes a card bound in the binding screens appear when the user
        // comes back.
        getBanks(true);
    }

    /**
     * Each successful response clears the adapter and refills it, so the list mirrors the latest
     * fetch.
     */
    private void getBanks(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        application.apiService.banklist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Banklist>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch swaps the list for the error layout set in init; the old
                        // items stay in the adapter.
                        easyRecyclerView.showError();
                    }

                    @Override
                    public void onNext(Banklist banklist) {
                        adapter.clear();
                        for (Banklist.Bank bank : banklist.banks) {
                            // Keeps a card when the fragment's type ends with its CARD_TYPE, e.g.
                            // "credit".endsWith("credit") keeps it while a "debit" card is
                            // dropped.
                            if (cardType.endsWith(bank.CARD_TYPE)) {
                                adapter.add(bank);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private boolean isCreditCard() {
        return "credit".equals(cardType);
    }

    @Override
    public Object bindFragment() {
        return this;
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_bank_type;
    }
}
