package com.veltezo.selfdriving.ui.view;

import android.widget.ScrollView;

/**
 * Told the vertical offset of a ScrollViewWithScrollEvent after each scroll and layout.
 */
public interface ScrollListener {

    void onScrollChanged(ScrollView scrollView, int scrollY);
}
