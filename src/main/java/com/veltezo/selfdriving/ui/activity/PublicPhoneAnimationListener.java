package com.veltezo.selfdriving.ui.activity;

import android.view.animation.Animation;

/**
 * 公共电话 listener
 */
final class PublicPhoneAnimationListener implements Animation.AnimationListener {
    final PublicPhoneActivity activity;

    PublicPhoneAnimationListener(PublicPhoneActivity publicphoneactivity) {
        super();
        activity = publicphoneactivity;
    }

    /**
     * Notifies the end of the animation.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Item and dismiss clicks are wired only once the animation has ended, so taps during it
        // do not reach these handlers.
        activity.mSubbranchPhoneLv.setOnItemClickListener(activity.mPhoneListItemListener);
        // getContext() must return the PublicPhoneActivity itself, which acts as the click
        // listener; any other context throws ClassCastException.
        activity.mSubbranchDismissRl.setOnClickListener((PublicPhoneActivity) activity.getContext());
    }

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
