/*
 * Forwards a click on the about screen's last page to the owning activity's onClickLastPageStart,
 * keeping that activity for the listener's lifetime.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

final class AboutAppLastPageListener implements View.OnClickListener {
    final AboutAppActivity activity;

    AboutAppLastPageListener(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickLastPageStart();
    }
}
