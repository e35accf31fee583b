/*
 * Adds one lazily created progress dialog to a sliding-menu fragment activity. showProgressDialog
 * creates the dialog on first use and shows it if it is hidden. dismissProgressDialog hides it but
 * keeps the instance. onPause dismisses and discards it, so the next show builds a new one.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.ProgressDialog;

import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.ui.dialog.ProgressDialogHost;

/**
 * Abstract SlidingFragmentActivity that can host progress dialog.
 *
 */
public abstract class AbstractSlidingActivity extends SlidingFragmentActivity implements ProgressDialogHost {

    private static final String LOG_TAG = AbstractSlidingActivity.class.getSimpleName();

    /** Progress dialog that can be used by the activity. */
    private volatile ProgressDialog mProgressDialog;

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            Logger.debug(LOG_TAG, "Dismiss progress dialog #{}", this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        Logger.debug(LOG_TAG, "clear progress dialog #{}", this);
    }

    @Override
    public synchronized void showProgressDialog(int progressId) {
        // The message is set only when the dialog is created. A later call with another progressId
        // keeps the first message until onPause discards the dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getResources().getString(progressId));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        // Repeated calls do not show an already visible dialog again.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();

        }
        Logger.debug(LOG_TAG, "Show progress dialog #{}", this);
    }
}
