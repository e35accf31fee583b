/*
 * Finishes the reset password activity when run; as a Runnable, it can be handed to anything that
 * accepts one.
 */
package com.veltezo.selfdriving.ui.activity;

/**
 * Reset Password Finish
 */
final class ResetPasswordFinishRunnable implements Runnable {
    final ResetPasswordActivity activity;

    ResetPasswordFinishRunnable(ResetPasswordActivity resetpasswordactivity) {
        super();
        activity = resetpasswordactivity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
