/*
 * Tracks page loading in the journey web view. When a page finishes, the web view is made visible
 * and the progress dialog is dismissed. On a load error only the dialog is dismissed, so the web
 * view keeps its previous visibility.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltezo.selfdriving.ui.dialog.DialogHelper;

/**
 * 加载数据
 */
final class ProductJourneyWebViewClient extends WebViewClient
{

    private ProductJourneyActivity mActivity;

    ProductJourneyWebViewClient(ProductJourneyActivity productJourneyActivity)
    {
        this.mActivity = productJourneyActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        mActivity.mWebView.setVisibility(View.VISIBLE);
        DialogHelper.dismissProgressDialog2(mActivity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The dialog is dismissed on error too, so a failed load does not leave it showing.
        DialogHelper.dismissProgressDialog2(mActivity);
    }
}
