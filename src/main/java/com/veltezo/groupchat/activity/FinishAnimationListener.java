/*
 * Closes the channel list once an animation ends: the animated view is set to GONE first, then the
 * activity finishes. The start and repeat callbacks do nothing.
 */
package com.veltezo.groupchat.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 完成动画监听器
 */
final class FinishAnimationListener implements Animation.AnimationListener {
    final GroupChatChannelListActivity activity;

    FinishAnimationListener(GroupChatChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.animatedView.setVisibility(View.GONE);
        activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
