/*
 * Click handler on the about screen that opens AboutAppActivity, putting a true
 * "is_setting_to_about" extra on the intent before starting it.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

final class AboutAppOpenListener implements View.OnClickListener {
    final AboutVeltezoActivity activity;

    AboutAppOpenListener(AboutVeltezoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, AboutAppActivity.class);
        intent.putExtra("is_setting_to_about", true);
        activity.startActivity(intent);
    }
}
