/*
 * Keeps navigation inside the WebView: URLs containing testapp are dropped, others load in place,
 * and returning true stops the system from handling any of them.
 */
package com.veltezo.selfdriving.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 签约须知页面的 WebViewClient，不加载含 testapp 的链接
 */
final class SignNoticeWebViewClient extends WebViewClient {
    final SignNoticeActivity activity;

    SignNoticeWebViewClient(SignNoticeActivity signnoticeactivity) {
        super();
        activity = signnoticeactivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        if (!s.contains("testapp"))
            webview.loadUrl(s);
        return true;
    }
}
