/*
 * Hosts a web page in a WebView under a top bar whose left button walks back through the page
 * history. Links open inside the same WebView, and after each page the left button is shown only
 * if there is history to go back to.
 */
package com.melsavio.credits.fragment;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseFragment;
import com.melsavio.credits.utils.WebViewManager;
import com.melsavio.credits.view.TopBar;

public class Index1Fragment extends BaseFragment {

    @BindView(R.id.web_view)
    public WebView webView;

    @BindView(R.id.topbar)
    TopBar topBar;

    @Override
    public void init() {
        final WebSettings webSettings = webView.getSettings();
        new WebViewManager(webView).enableAdaptive();

        // Set before the first page loads; onPageFinished then updates it for each page.
        topBar.setLeftButton(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link keeps navigation in this WebView instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                topBar.setLeftButton(view.canGoBack());
            }
        });

        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                // With no history the tap does nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }

            @Override
            public void rightClick() {

            }
        });
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, insecure content is never loaded into a secure page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl("https://portal.example/new/?qd=444&spd=a007");
    }

    @Override
    public Object bindFragment() {
        return this;
    }

    @Override
    public int getFragmentId() {
        return R.layout.activity_credits;
    }

}
