/*
 * Handles avatar upload results on the thread that owns the handler. Message 0 carries a
 * UserUpdateAvatarResponse whose URLs update the profile and the shown avatar; message 1 means
 * failure and shows an error toast. Other codes are ignored.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.veltezo.selfdriving.model.entity.user.UserUpdateAvatarResponse;
import com.veltezo.selfdriving.util.StringUtils;

final class ShowUserInfoHandler extends Handler {
    final ShowUserInfoActivity activity;

    ShowUserInfoHandler(ShowUserInfoActivity showuserinfoactivity) {
        super();
        activity = showuserinfoactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                UserUpdateAvatarResponse userupdateavatarresponse = (UserUpdateAvatarResponse) message.obj;
                // A null response in message 0 changes nothing and shows no toast.
                if (userupdateavatarresponse != null) {
                    activity.mUserProfile.setSmallAvatarUrl(userupdateavatarresponse.getSmallAvatarUrl());
                    activity.mUserProfile.setLargeAvatarUrl(userupdateavatarresponse.getLargeAvatarUrl());
                    // Picasso loads only a non-empty small URL, and noFade makes the new image
                    // replace the old one without a fade-in; the profile URLs are set even when
                    // empty.
                    if (!StringUtils.isEmpty(userupdateavatarresponse.getSmallAvatarUrl())) {
                        Picasso.with(activity.getApplicationContext()).load(userupdateavatarresponse.getSmallAvatarUrl()).noFade().into(activity.avatarView);
                    }
                    Toast.makeText(activity, activity.getString(0x7f060852), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                Toast.makeText(activity, activity.getString(0x7f0600d2), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
