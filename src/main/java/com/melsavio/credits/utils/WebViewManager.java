/*
 * Wraps one WebView to change its settings. The wide viewport and overview mode make pages fit the
 * screen width.
 */
package com.melsavio.credits.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewManager {
    private final WebView webView;

    public WebViewManager(WebView webView) {
        this.webView = webView;
    }

    /** Fits wide pages to the screen and lets the user pinch-zoom. */
    public void enableAdaptive() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom keeps working while the on-screen plus and minus controls stay hidden.
        settings.setDisplayZoomControls(false);
    }
}
