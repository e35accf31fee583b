/*
 * Pull-to-refresh callback for the help web view; each pull asks the activity to reload its page
 * through refreshWebView.
 */
package com.veltezo.selfdriving.ui.activity;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class BookHelpRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
	final BookHelpActivity activity;

	BookHelpRefreshListener(BookHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<WebView> refreshView) {
		activity.refreshWebView();
	}
}
