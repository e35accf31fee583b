// Stand-in for the app maker's com.handmark.pulltorefresh.library.PullToRefreshScrollView3,
// shipped inside their copy of Android-PullToRefresh (no registry serves it). The caller uses it
// as a PullToRefreshScrollView pulled both ways (previous / next issue), which this is.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshScrollView3 extends PullToRefreshScrollView {

    public PullToRefreshScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
