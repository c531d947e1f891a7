/*
 * Displays one article passed in the launching intent: init reads the serialized Index.Article,
 * sets its title and creation time as plain text and renders its content through Html.fromHtml.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Index;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

/**
 * Shows the article under "article": title, time and its (possibly HTML) content.
 */
public class ArticleContentActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void init() {
        topBar(topbar);
        // The extra must be an Index.Article under the key "article"; with no extra the cast
        // yields null and the next line fails.
        Index.Article article = (Index.Article) getIntent().getSerializableExtra("article");
        tvTitle.setText(article.getTITLE());
        tvTime.setText(article.getCREATETIME());
        // Markup in the content becomes styled text; plain text passes through unchanged.
        tvContent.setText(Html.fromHtml(article.getCONTENT()));
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_article_content;
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
