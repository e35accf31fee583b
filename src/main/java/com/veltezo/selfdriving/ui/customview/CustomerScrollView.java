/*
 * Scroll view that reports each change of its vertical scroll offset to an
 * OnIndexSelectedListener, passing the new top offset; changes that are only horizontal are not
 * reported.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {

    /**
     * Optional; while it is null, scroll changes are ignored.
     */
    private OnIndexSelectedListener scrollListener;

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setScrollListener(OnIndexSelectedListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t != oldt) {
            if (scrollListener != null) {
                // The value passed is the scroll Y offset t in pixels, for example 340 after the
                // content has scrolled 340 pixels down.
                scrollListener.onIndexSelected(t);
            }
        }
    }
}
