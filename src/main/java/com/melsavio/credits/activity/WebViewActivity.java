/*
 * In-app browser. init() turns on JavaScript and DOM storage, keeps every link inside this
 * WebView, sets the title and loads the given URL. The top bar's left button and the system Back
 * both go through onBackPressed, which steps back through the page history before closing.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.view.TopBar;

/**
 * Shows the page under "pptUrl" with the "title" extra as its title; Back walks the page history
 * first.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_web_view;
    }

    @Override
    public void init() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true makes links open in this view and add to
                // its history, which onBackPressed then walks.
                view.loadUrl(url);
                return true;
            }
        });
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick() {

            }
        });
        // The title and the URL both come from the intent extras, and a missing "pptUrl" passes
        // null to loadUrl.
        topBar.setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("pptUrl"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no page history left, the screen closes as usual.
            super.onBackPressed();
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
