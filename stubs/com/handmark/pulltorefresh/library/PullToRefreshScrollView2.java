// Stand-in for the app maker's com.handmark.pulltorefresh.library.PullToRefreshScrollView2,
// shipped inside their copy of Android-PullToRefresh (no registry serves it). Small working
// replacement: a PullToRefreshScrollView whose ScrollView is the app's CustomerScrollView, with a
// limit on the pull distance and a listener told the pull offset (negative while pulling down).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.veltezo.selfdriving.ui.customview.CustomerScrollView;

public class PullToRefreshScrollView2 extends PullToRefreshScrollView {

    /** Told the vertical pull offset in pixels: below 0 pulling down, above 0 pulling up. */
    public interface OnScrollChangedListener {
        void onScrollChanged(int dy);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public PullToRefreshScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new CustomerScrollView(context, null);
    }

    public final void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    /** Longest pull in pixels. */
    public final void setMaximumPullScroll(int maximum) {
        maximumPullScroll = maximum;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t);
        }
    }
}
