/*
 * Passes a click on the submit control to the activity's submit method, with no checks of its own.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * 点击提交
 */
final class SocialShareSubmitListener implements View.OnClickListener {
    final SocialShareActivity activity;

    SocialShareSubmitListener(SocialShareActivity socialshareactivity) {
        super();
        activity = socialshareactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.submit();
    }
}
