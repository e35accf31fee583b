/*
 * Finishes the social share activity on click, closing the screen without submitting anything.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * 点击关闭
 */
final class SocialShareCloseListener implements View.OnClickListener {
    final SocialShareActivity activity;

    SocialShareCloseListener(SocialShareActivity socialshareactivity) {
        super();
        activity = socialshareactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
