/*
 * Sends a click on the online Q&A screen either to the login screen or straight to the FAQ web
 * page, depending on AppSettings.isVerboseLogging().
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.session.AppSettings;

/**
 * Q&A Online Login Click Listener
 */
final class QAOnlineLoginClickListener implements View.OnClickListener {
    final QAOnlineActivity activity;

    QAOnlineLoginClickListener(QAOnlineActivity qaonlineactivity) {
        super();
        activity = qaonlineactivity;
    }

    @Override
    public final void onClick(View view) {
        // When the flag is false, LoginActivity is started for a result with request code 2, so
        // the reply comes back to this activity tagged with that code.
        if (!AppSettings.isVerboseLogging()) {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 2);
        } else {
            Intent intent2 = new Intent(activity, GroupProductH5Activity.class);
            intent2.putExtra("h5_url", activity.mFAQUrl);
            intent2.putExtra("h5_title", activity.getString(0x7f060041));
            activity.startActivity(intent2);
        }
    }
}
