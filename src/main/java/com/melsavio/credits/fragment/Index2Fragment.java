/*
 * Lists articles in a paged, pull-to-refresh list and opens the tapped article in a detail screen.
 * pageNum is shared state: a refresh sets it to 1, loading more adds one, and getArticles sends it
 * as the currentPage parameter. A refresh replaces the list and a load-more appends to it; on a
 * failed load-more the page is stepped back so a retry asks for the same page. The broadcast
 * receiver and the click handler have empty branches.
 */
package com.melsavio.credits.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.activity.ArticleContentActivity;
import com.melsavio.credits.adapters.ArticleAdapter;
import com.melsavio.credits.base.BaseFragment;
import com.melsavio.credits.model.Articlelist;
import com.melsavio.credits.model.Index;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Index2Fragment extends BaseFragment {

    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    /**
     * 1-based number of the last page asked for.
     */
    private int pageNum = 1;
    private int epage = 10;
    private DecimalFormat df = new DecimalFormat("0.00");
    private DecimalFormat df1 = new DecimalFormat("0");
    private MyApplication application;
    private ArticleAdapter adapter;
    private Activity mActivity;
    boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void init() {
        mActivity = getActivity();
        application = (MyApplication) mActivity.getApplication();

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ArticleAdapter(mActivity);
        easyRecyclerView.setAdapter(adapter);

        // The first load goes through the refresh path, so a failure shows the error view rather
        // than a footer.
        getArticles(true);

        easyRecyclerView.setErrorView(R.layout.error_layout);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getArticles(true);
            }
        });

        // Fires from the load-more footer; the page is bumped before the fetch reads it.
        adapter.setMore(R.layout.load_more_layout, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum += 1;
                getArticles(false);
            }
        });
        adapter.setNoMore(R.layout.no_more_layout);
        // This error footer is what pauseMore shows after a failed page.
        adapter.setError(R.layout.error_layout);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mActivity, ArticleContentActivity.class);
                // Passes the whole article item as an extra, so its type must be one an Intent can
                // carry.
                intent.putExtra("article", adapter.getItem(position));
                startActivity(intent);

            }
        });


    }

    /**
     * The page number goes in as a string under currentPage; isRefresh picks how the result and a
     * failure are handled.
     */
    private void getArticles(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "" + pageNum);

        application.apiService.articlelist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Articlelist>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is asked for again when the error footer is tapped.
                        if (isRefresh) {
                            easyRecyclerView.showError();
                        } else {
                            // Stepping back undoes the bump in onLoadMore: if page 3 fails,
                            // pageNum returns to 2 and the retry raises it to 3 again.
                            pageNum -= 1;
                            adapter.pauseMore();
                        }
                    }

                    @Override
                    public void onNext(Articlelist articlelist) {
                        for (int i = 0; i < articlelist.articles.size(); i++) {
                            Index.Article article = articlelist.articles.get(i);
                        }

                        // A refresh clears first so page 1 replaces old rows; a further page is
                        // appended after them.
                        if (isRefresh) {
                            adapter.clear();
                            adapter.addAll(articlelist.articles);
                        } else {
                            adapter.addAll(articlelist.articles);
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
        return R.layout.fragment_platform_announcement;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_right:
                break;
        }
    }

    /**
     * Compares the action with three strings; every branch is empty, so no action it receives
     * changes anything.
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
     * Has no body; callers get no reload from it.
     */
    public void refresh() {

    }
}
