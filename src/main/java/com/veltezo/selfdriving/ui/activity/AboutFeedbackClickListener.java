/*
 * Opens the feedback web page: a click starts AdvertiseH5Activity from the about screen's
 * mContext, with a fixed contact address passed in the "h5_url" extra.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

final class AboutFeedbackClickListener implements View.OnClickListener {
    final AboutVeltezoActivity activity;

    AboutFeedbackClickListener(AboutVeltezoActivity aboutactivity) {
        super();
        activity = aboutactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.mContext, AdvertiseH5Activity.class);
        intent.putExtra("h5_url", "http://dynamic.m.tourapp.example/contact/addAdviceDrive");
        activity.startActivity(intent);
    }

}
