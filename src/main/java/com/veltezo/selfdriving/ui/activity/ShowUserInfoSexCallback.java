/*
 * Applies the result of a sex change request using the pending activity.modifiedSex code. Failure
 * clears the code and shows a toast; success stores it in the profile and shows its label.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.Toast;

import com.veltezo.selfdriving.processor.ModifyUserInfoListener;

final class ShowUserInfoSexCallback implements ModifyUserInfoListener {
    final ShowUserInfoActivity activity;

    private ShowUserInfoSexCallback(ShowUserInfoActivity showuserinfoactivity) {
        super();
        activity = showuserinfoactivity;
    }

    ShowUserInfoSexCallback(ShowUserInfoActivity showuserinfoactivity, byte b) {
        this(showuserinfoactivity);
    }

    @Override
    public final void modifyUserInfoFailed(int i) {
        activity.modifiedSex = "";
        Toast.makeText(activity, activity.getString(0x7f060853), 0).show();
    }

    @Override
    public final void modifyUserInfoSuccess() {
        activity.mUserProfile.setSex(activity.modifiedSex);
        String s = "";
        // The code string is parsed as an int; 0, 1 and 9 each map to a string resource, and any
        // other code leaves the label empty.
        switch (Integer.parseInt(activity.modifiedSex)) {
            case 0:
                s = activity.getString(0x7f060200);
                break;
            case 1:
                s = activity.getString(0x7f06037f);
                break;
            case 9:
                s = activity.getString(0x7f06068a);
                break;
            default:
                break;
        }
        activity.sexView.setText(s);
    }

}
