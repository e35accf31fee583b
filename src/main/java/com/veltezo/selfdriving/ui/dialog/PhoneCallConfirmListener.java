/*
 * Confirms a phone call from a dialog. Reports the call through PhoneProcessor2, with the app key
 * as session ID and the tab index as partner ID. Then dials the number with hyphens removed and
 * closes the dialog.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.veltezo.selfdriving.model.entity.phone.PhoneInputInfo;
import com.veltezo.selfdriving.processor.PhoneProcessor2;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * Listener for confirming calling phone.
 */
final class PhoneCallConfirmListener implements DialogInterface.OnClickListener {
    final Context context;
    final String phoneNumber;

    PhoneCallConfirmListener(Context context, String phoneNumber) {
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        PhoneProcessor2 processor = new PhoneProcessor2(context);
        PhoneInputInfo inputInfo = new PhoneInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setPartnerId(AppSettings.getTabIndex());
        // Submitted before dialing, so the report goes out even if starting the call fails.
        processor.submitPhone(inputInfo);

        // ACTION_CALL dials at once and needs call permission; "12-34-56" becomes "tel:123456".
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber
                .replace("-", "")));
        context.startActivity(intent);
        dialog.dismiss();
    }
}
