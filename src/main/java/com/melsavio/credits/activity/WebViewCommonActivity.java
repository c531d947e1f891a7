/*
 * Shows a web page inside the screen. The page title and address come from the launching Intent's
 * ARG_TITLE and ARG_URL extras. init sets up the WebView and the top bar, then loads the page. The
 * back key walks back through the page history before it leaves the screen.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.WebViewManager;
import com.melsavio.credits.view.TopBar;

public class WebViewCommonActivity extends BaseActivity {
    /**
     * Intent extra keys: a caller puts the top bar title and the page address under these before
     * it starts the activity.
     */
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_URL = "ARG_URL";

    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this sets the status bar colour each time the layout id is
        // asked for.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_web_view;
    }

    @Override
    public Activity bindActivity() {
        return this;
    }

    @Override
    public void init() {
        WebSettings settings = webView.getSettings();
        new WebViewManager(webView).enableAdaptive();
        // Loading the address in the same view and returning true keeps followed links inside this
        // WebView instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // JavaScript and DOM storage are turned on for the loaded page, while local file access is
        // turned off a few lines below.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setBuiltInZoomControls(false);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        // MIXED_CONTENT_NEVER_ALLOW exists only from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setHorizontalScrollbarOverlay(true);
        webView.setVerticalScrollbarOverlay(true);
        webView.requestFocus();
        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                WebViewCommonActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });
        final Intent intent = getIntent();
        // Both extras are read here; getStringExtra returns null for a key the caller did not put.
        topBar.setTitle(intent.getStringExtra(ARG_TITLE));
        String url = intent.getStringExtra(ARG_URL);
        webView.loadUrl(url);
        System.out.println(url);
    }

    public void lodurl(final WebView webView, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The key falls through to the superclass handling only when the WebView has no earlier
        // page to return to.
        if (webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }
}
