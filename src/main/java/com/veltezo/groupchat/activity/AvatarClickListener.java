/*
 * Opens ShowAvatarActivity on click, passing the settings screen's largeAvatarUrl under the
 * "show_avatar" extra.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.ui.activity.ShowAvatarActivity;

/**
 * avatar click listener
 */
final class AvatarClickListener implements View.OnClickListener
{
    final GroupSettingActivity activity;

    AvatarClickListener(GroupSettingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        // The URL is read at click time, so a value set after this listener was built is still
        // used.
        intent.putExtra("show_avatar", activity.largeAvatarUrl);
        intent.setClass(activity, ShowAvatarActivity.class);
        activity.startActivity(intent);
    }

}
