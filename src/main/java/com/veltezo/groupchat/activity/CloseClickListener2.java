/*
 * Closes the group info detail screen when the attached view is clicked, by finishing its
 * activity.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
    final InterestGroupInfoDetailActivity activity;

    CloseClickListener2(InterestGroupInfoDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
