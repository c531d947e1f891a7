/*
 * Shows a paged list of problem articles in an EasyRecyclerView. pageNum is the shared page
 * cursor: a pull to refresh resets it to 1, a load more moves it forward, and getArticles sends it
 * as currentPage. The isRefresh flag decides whether a response replaces the list or is appended,
 * and how a failure is shown. Every request goes into one CompositeSubscription, which onDestroy
 * cancels. Tapping an item opens ArticleContentActivity with that article.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.ArticleAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Articlelist;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 常见问题列表
 */
public class ProblemActivity extends BaseActivity {
    private Activity mActivity;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    /**
     * The next page to request, starting at 1; only init's listeners and getArticles' error path
     * change it.
     */
    private int pageNum = 1;

    private MyApplication application;
    private ArticleAdapter adapter;
    /**
     * The list requests in flight; unsubscribed in onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void init() {
        mActivity = this;
        application = (MyApplication) getApplication();

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ArticleAdapter(mActivity);
        easyRecyclerView.setAdapter(adapter);
        // The first load counts as a refresh, so it replaces the list and a failure shows the
        // error view.
        getArticles(true);
        easyRecyclerView.setErrorView(R.layout.error_layout);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes a refresh always ask for page 1, whatever
                // page load more had reached.
                pageNum = 1;
                getArticles(true);
            }
        });
        adapter.setMore(R.layout.load_more_layout, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request; a failed load more steps it back,
                // so the next attempt asks for the same page.
                pageNum++;
                getArticles(false);
            }
        });
        // The adapter shows these layouts at the list's end when no further pages are expected or
        // when loading more fails.
        adapter.setNoMore(R.layout.no_more_layout);
        adapter.setError(R.layout.error_layout);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mActivity, ArticleContentActivity.class);
                // The item is cast to Serializable to fit in the intent, so the adapter's item
                // type must implement it.
                intent.putExtra("article", (Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });

        topbar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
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
     * 加载问题文章列表
     */
    private void getArticles(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // The page number goes as a string, for example pageNum 3 sends currentPage "3".
        map.put("currentPage", "" + pageNum);

        subscriptions.add(application.apiService.problemlist(map)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程展示数据
                .subscribe(new Subscriber<Articlelist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(ProblemActivity.this, "网络错误");
                        // A failed refresh swaps the list for the error view. A failed load more
                        // pauses paging so the user can retry it.
                        if (isRefresh) {
                            easyRecyclerView.showError();
                        } else {
                            pageNum--;
                            adapter.pauseMore();
                        }
                    }

                    @Override
                    public void onNext(Articlelist articlelist) {

                        for (int i = 0; i < articlelist.articles.size(); i++) {
                            articlelist.articles.get(i);

                        }

                        // A refresh clears the old items before adding, and load more only
                        // appends; for example, page 2 adds its articles after those of page 1.
                        if (isRefresh) {
                            adapter.clear();
                            adapter.addAll(articlelist.articles);
                        } else {
                            adapter.addAll(articlelist.articles);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this,Color.parseColor("#4E8CEE"));
        return R.layout.activity_problem;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending requests keeps late responses from touching the adapter and views
        // of a destroyed activity.
        subscriptions.unsubscribe();
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
