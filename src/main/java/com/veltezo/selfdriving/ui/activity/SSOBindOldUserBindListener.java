package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.veltezo.selfdriving.util.StringUtils;

/**
 * Binds a third-party login to an existing account: on click the typed password is checked for
 * emptiness, then passed with the user identity fields and phone number to the bind login
 * processor.
 */
final class SSOBindOldUserBindListener implements View.OnClickListener {
    final SSOBindOldUserActivity activity;

    SSOBindOldUserBindListener(SSOBindOldUserActivity ssobindolduseractivity) {
        super();
        activity = ssobindolduseractivity;
    }

    @Override
    public final void onClick(View view) {
        String s = null;
        if (activity.mTxtPassword.getEditableText() != null) {
            s = activity.mTxtPassword.getEditableText().toString();
        }
        // An empty password shows a long toast (duration 1) with a string resource and returns, so
        // bindLogin is skipped.
        if (StringUtils.isEmpty(new String[] { s })) {
            Toast.makeText(activity.getApplicationContext(), 0x7f060877, 1).show();
            return;
        }
        activity.mBindLoginProcessor.bindLogin(activity.mUserIdentity.getPltType(), activity.mUserIdentity.getUid(),
                activity.mUserIdentity.getToken(), Long.valueOf(activity.mUserIdentity.getExpiresTime()),
                activity.mPhoneNum, s);
    }
}
