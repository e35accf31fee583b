/*
 * Loads every link in the same WebView; returning true tells the WebView the URL was handled here,
 * so no other app or browser is opened.
 */
package com.veltezo.selfdriving.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 合同内容页面的 WebViewClient，链接在当前 WebView 中打开
 */
final class SignOrderContractWebViewClient extends WebViewClient {
    final SignOrderContractContentActivity activity;

    SignOrderContractWebViewClient(SignOrderContractContentActivity signordercontractcontentactivity) {
        super();
        activity = signordercontractcontentactivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return true;
    }
}
