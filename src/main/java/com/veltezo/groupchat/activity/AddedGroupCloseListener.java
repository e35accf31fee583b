/*
 * Closes the AddedToNewGroupActivity it was built with when the attached view is clicked, by
 * calling finish() on that activity.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * click listener
 */
final class AddedGroupCloseListener implements android.view.View.OnClickListener
{
    final AddedToNewGroupActivity activity;

    AddedGroupCloseListener(AddedToNewGroupActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

}
