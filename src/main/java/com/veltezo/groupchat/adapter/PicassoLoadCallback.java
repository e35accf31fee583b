/*
 * Ends the loading state for a remote chat picture page: both success and error report not loading
 * to the pager adapter's listener.
 */
package com.veltezo.groupchat.adapter;

import com.squareup.picasso.Callback;

/**
 * 使用 Picasso 加载网络图片，自定义的 CallBack 方法来实现加载状态（成功与失败）的切换
 *
 */
final class PicassoLoadCallback implements Callback {
	final ChatViewPagerAdapter pagerAdapter;

	PicassoLoadCallback(ChatViewPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public final void onError() {
		pagerAdapter.loadListener.setLoading(false);
	}

	@Override
	public final void onSuccess() {
		pagerAdapter.loadListener.setLoading(false);
	}
}
