/*
 * Starts a direct call to the stored number, with hyphens removed, when the view is clicked.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener for placing a call.
 */
final class PhoneDialListener implements View.OnClickListener {
    final String phoneNumber;
    final Context context;

    PhoneDialListener(String phoneNumber, Context context) {
        this.phoneNumber = phoneNumber;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Any exception from building or starting the call, such as a missing permission, is
        // printed and not rethrown, so the click does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + phoneNumber.replace("-", "")));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
