/*
 * Closes the account binding screen on click by finishing the activity, with no other state
 * changed.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * SSOBindCloseClickListener
 */
final class SSOBindCloseClickListener implements View.OnClickListener {
    final SSOBindActivity activity;

    SSOBindCloseClickListener(SSOBindActivity ssobindactivity) {
        super();
        activity = ssobindactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
