/*
 * Home tab. init() sets up the article list and calls getIndex(), which fetches the home data once
 * through the shared API service. Each reply rebuilds the advert strip with one inflated item per
 * advert and replaces the articles. Tapping an article sends it to ArticleContentActivity, and
 * tapping an advert opens WebViewActivity with its URL and title. The two entry buttons send a
 * member who is not logged in to CreditLoginActivity instead.
 */
package com.melsavio.credits.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.activity.ArticleContentActivity;
import com.melsavio.credits.activity.CreditLoginActivity;
import com.melsavio.credits.activity.CredtApplyActivity;
import com.melsavio.credits.activity.WebViewActivity;
import com.melsavio.credits.activity.WithdrawActivity;
import com.melsavio.credits.adapters.ArticleAdapter;
import com.melsavio.credits.base.BaseFragment;
import com.melsavio.credits.model.Index;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Home tab: the adverts (each opens its page), the entries to collection by credit card and to the
 * credit products, then the articles.
 */
public class IndexFragment extends BaseFragment {
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.ll_adverts)
    LinearLayout llAdverts;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;

    /**
     * Created in init() before getIndex() runs, so both the reply and the click listener always
     * find it.
     */
    private ArticleAdapter adapter;

    @Override
    public void init() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ArticleAdapter(getActivity());
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's current items, so the article sent is the one
                // shown at the moment of the tap.
                Intent intent = new Intent(getActivity(), ArticleContentActivity.class);
                // The article travels as an intent extra, so its type has to be Serializable or
                // Parcelable.
                intent.putExtra("article", adapter.getItem(position));
                startActivity(intent);
            }
        });
        easyRecyclerView.setAdapter(adapter);
        getIndex();
    }

    private void getIndex() {
        // The request carries an empty parameter map, so it goes out whether or not anyone is
        // logged in.
        MyApplication.getInstance().apiService.index(new HashMap<String, String>())
                .compose(RxUtils.<Index>ioMainTransformer())
                .subscribe(new Subscriber<Index>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On failure the adverts and the list stay as they were, which is empty on the
                    // first load.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Index index) {
                        // Old adverts are removed first, so a repeated reply does not stack
                        // duplicates; three adverts give exactly three items.
                        llAdverts.removeAllViews();
                        for (Index.Advert advert : index.getAdverts()) {
                            addAdvert(advert);
                        }
                        adapter.clear();
                        adapter.addAll(index.getArticles());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void addAdvert(final Index.Advert advert) {
        // The item is inflated with llAdverts as parent but not attached. Its layout params
        // therefore come from the strip, and addView below attaches it once.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_index_advert, llAdverts, false);
        ((TextView) view.findViewById(R.id.tv_advert_title)).setText(advert.getTITLE());
        // Like the article pictures, the path is relative to the picture host.
        Glide.with(this).load("http://www.cardhost.example/" + advert.getIMG_SRC())
                .into((ImageView) view.findViewById(R.id.iv_advert));
        // advert is final so that the listener can read its URL and title when the item is tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("pptUrl", advert.getURL());
                intent.putExtra("title", advert.getTITLE());
                startActivity(intent);
            }
        });
        llAdverts.addView(view);
    }

    @OnClick({R.id.tv_withdraw, R.id.tv_credit_apply})
    public void onViewClicked(View view) {
        // Like the "my" tab's entries, these need a login first.
        if (!MyApplication.getInstance().isLogin) {
            startActivity(new Intent(getActivity(), CreditLoginActivity.class));
            return;
        }
        // Any id other than tv_withdraw opens CredtApplyActivity, and given the binding that can
        // only be tv_credit_apply.
        startActivity(new Intent(getActivity(), view.getId() == R.id.tv_withdraw ? WithdrawActivity.class : CredtApplyActivity.class));
    }

    @Override
    public Object bindFragment() {
        return this;
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_index;
    }
}
