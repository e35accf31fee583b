/*
 * Animation listener that calls onExpand on the search view's scroll listener, if one is set, once
 * the animation ends; start and repeat events are ignored.
 */
package com.veltezo.selfdriving.ui.view;

import android.view.animation.Animation;

/**
 * Notifies the scroll listener of the search view when the animation ends
 */
final class SearchViewExpandListener implements Animation.AnimationListener {

    final SearchView searchView;

    SearchViewExpandListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The scroll listener is read when the animation ends, not when this listener is created.
        if (searchView.scrollListener != null) {
            searchView.scrollListener.onExpand();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
