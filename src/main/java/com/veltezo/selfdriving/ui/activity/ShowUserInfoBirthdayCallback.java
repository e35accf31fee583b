/*
 * Applies the result of a birthday change using the pending activity.modifiedBirthday value, which
 * must be set before the request. On success the value is stored in the profile and shown; on
 * failure it is cleared and a short toast appears.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.Toast;

import com.veltezo.selfdriving.processor.ModifyUserInfoListener;

/**
 * 修改生日回调
 */
final class ShowUserInfoBirthdayCallback implements ModifyUserInfoListener {
    final ShowUserInfoActivity activity;

    private ShowUserInfoBirthdayCallback(ShowUserInfoActivity showuserinfoactivity) {
        super();
        activity = showuserinfoactivity;
    }

    ShowUserInfoBirthdayCallback(ShowUserInfoActivity showuserinfoactivity, byte b) {
        this(showuserinfoactivity);
    }

    @Override
    public final void modifyUserInfoFailed(int i) {
        activity.modifiedBirthday = "";
        Toast.makeText(activity, activity.getString(0x7f060853), 0).show();
    }

    @Override
    public final void modifyUserInfoSuccess() {
        activity.mUserProfile.setBirthday(activity.modifiedBirthday);
        activity.birthdayView.setText(activity.modifiedBirthday);
    }

}
