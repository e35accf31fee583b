/*
 * Finishes the GroupInfoDetailActivity it holds when the attached view is clicked, closing that
 * screen.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * close button click
 */
final class CloseClickListener implements android.view.View.OnClickListener
{
    final GroupInfoDetailActivity activity;

    CloseClickListener(GroupInfoDetailActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

}
