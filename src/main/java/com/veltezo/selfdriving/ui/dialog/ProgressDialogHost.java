package com.veltezo.selfdriving.ui.dialog;

/**
 * Classes that can host a progress dialog.
 *
 */
public interface ProgressDialogHost {
    /**
     * Show a progress dialog.
     * 
     * @param progressId The identifier for progress content.
     */
    public void showProgressDialog(int progressId);

    /**
     * Dismiss a progress dialog.
     */
    public void dismissProgressDialog();
}
