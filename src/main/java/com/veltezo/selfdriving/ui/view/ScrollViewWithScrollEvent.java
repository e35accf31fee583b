/*
 * A ScrollView that reports its vertical scroll offset to one optional listener. It reports both
 * after every layout pass and on every scroll change, so the listener also learns the offset when
 * the content changes without the user scrolling.
 */
package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

/**
 * 滚动视图可监听滚动事件
 */
public class ScrollViewWithScrollEvent extends ScrollView {

	/** 滚动listener */
	private ScrollListener scrollListener;

	public ScrollViewWithScrollEvent(Context context) {
		super(context);
	}

	public ScrollViewWithScrollEvent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewWithScrollEvent(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 设置滚动监听器 */
	public final void setScrollListener(
			ScrollListener srcollListener) {
		this.scrollListener = srcollListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// After layout the current `scrollY` is sent even if nothing scrolled, which keeps the
		// listener in step after content or size changes.
		if (scrollListener != null) {
			Log.d("mass", "onLayout(): changed=" + changed);
			getScrollX();
			scrollListener.onScrollChanged(this, getScrollY());
		}
	}

	/** 监听滚动事件 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollListener != null) {
			// `t` is the new top offset in pixels; the old offsets and the horizontal offset are
			// not passed on.
			scrollListener.onScrollChanged(this, t);
		}
	}
}
