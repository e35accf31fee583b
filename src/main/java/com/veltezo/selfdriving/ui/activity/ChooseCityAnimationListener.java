/*
 * Finishes the city chooser when its closing animation ends. It hides the root layout first, when
 * there is one, and then finishes the activity; start and repeat events are ignored.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.view.animation.Animation;

final class ChooseCityAnimationListener implements Animation.AnimationListener {
    final ChooseCityActivity activity;

    ChooseCityAnimationListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The null check covers a root layout that was never set, and finish still runs either
        // way.
        if (activity.mRootLayout != null) {
            activity.mRootLayout.setVisibility(View.GONE);
        }
        activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
