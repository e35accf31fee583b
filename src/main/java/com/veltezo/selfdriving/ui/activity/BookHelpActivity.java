/*
 * Shows booking help as a web page inside a pull-to-refresh WebView, loading the URL passed in the
 * "bookHelpUrl" extra. initContentView sets up the WebView. initData shows a loading dialog and
 * calls refreshWebView for the first load. The footer opens a bottom popup that is created once
 * and dismissed in onPause. onDestroy releases the WebView.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

/**
 * 预订帮助界面
 */
public class BookHelpActivity extends BaseActivity implements View.OnClickListener {
    private PopupWindow mPhoneCallPopWindow;

    /**
     * Taken from the pull-to-refresh wrapper in initContentView; refreshWebView and onDestroy both
     * need it assigned first.
     */
    WebView mWebView;
    private String mUrl;

    /**
     * 刷新WebView
     */
    final void refreshWebView() {
        // Every load, first or refreshed, uses the same mUrl read in getIntentData.
        mWebView.loadUrl(mUrl);
    }

    /**
     * 显示拨打电话的popwindow
     */
    private void showPhoneCallPopupWindow(View v) {
        // The bottom window is created on the first tap and reused after that; a tap while it is
        // showing does nothing.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createBottomWindow(this);
        }
        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, v);
        }
    }

    @Override
    protected int getContentLayout() {
        return 2130903107;
    }

    @Override
    protected void getIntentData() {
        mUrl = getIntent().getStringExtra("bookHelpUrl");
    }

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void initContentView() {
        PullToRefreshWebView pullToRefreshWebView = (PullToRefreshWebView) findViewById(R.id.wv_book_by_phone);
        // The listener receives this activity rather than holding its own copy of the URL.
        pullToRefreshWebView.setOnRefreshListener(new BookHelpRefreshListener(BookHelpActivity.this));
        mWebView = pullToRefreshWebView.getRefreshableView();
        // The WebView starts hidden while the first page loads behind the progress dialog.
        mWebView.setVisibility(View.GONE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 清除缓存
        mWebView.clearCache(true);
        // Clearing the cache (including disk files) and the history makes each visit fetch the
        // page fresh, with no back entries left over.
        mWebView.clearHistory();
        mWebView.clearView();

        mWebView.setWebViewClient(new BookHelpWebViewClient(BookHelpActivity.this));
    }

    @Override
    protected void initData() {
        DialogHelper.showProgressDialog2(BookHelpActivity.this, R.string.loading);
        refreshWebView();
    }

    @Override
    protected void initFooterView() {
        TextView contactTextView = (TextView) findViewById(R.id.tv_book_bar_title_left);
        contactTextView.setText(R.string.contact_us);
        // Passing 0 for all four drawables removes any icons the shared bar layout puts around the
        // text.
        contactTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setOnClickListener((RelativeLayout) findViewById(R.id.rl_book_by_phone_footer));
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) findViewById(R.id.tv_book_bar_title_center)).setText(R.string.book_help_title);
    }

    /**
     * Only the footer is handled here; every other id goes to the base class.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_book_by_phone_footer:
                showPhoneCallPopupWindow(v);
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Child views are removed and the WebView destroyed before super.onDestroy, so its resources
     * are freed while the activity still exists.
     */
    @Override
    protected void onDestroy() {
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Closes the bottom window when the screen leaves the foreground so it is not left attached.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPhoneCallPopWindow != null && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
    }
}
