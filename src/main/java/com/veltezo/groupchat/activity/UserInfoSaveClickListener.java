/*
 * Saves the user info form on click.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class UserInfoSaveClickListener
    implements android.view.View.OnClickListener
{

    final UserInfoEditActivity activity;

    UserInfoSaveClickListener(UserInfoEditActivity userinfoeditactivity)
    {
        activity = userinfoeditactivity;
    }

    public final void onClick(View view)
    {
        // Unchanged data just closes the screen; only edited data is submitted.
        if(!activity.isUnchanged())
            activity.submit();
        else
            activity.finish();
    }
}
