/*
 * Web client for the help page that reveals the web view once a page finishes loading, and closes
 * the progress dialog both on success and on a load error.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltezo.selfdriving.ui.dialog.DialogHelper;

final class BookHelpWebViewClient extends WebViewClient {
    final BookHelpActivity activity;

    BookHelpWebViewClient(BookHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.mWebView.setVisibility(View.VISIBLE);
        DialogHelper.dismissProgressDialog2(activity);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // On error the web view's visibility is left unchanged; only the progress dialog is
        // dismissed.
        super.onReceivedError(view, errorCode, description, failingUrl);
        DialogHelper.dismissProgressDialog2(activity);
    }

}
