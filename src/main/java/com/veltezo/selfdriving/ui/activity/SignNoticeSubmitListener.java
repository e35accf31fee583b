/*
 * Submits only when both checks pass; checkEmail runs first, and && skips checkAgree when the
 * email check fails.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * 校验邮箱和同意条款后提交
 */
final class SignNoticeSubmitListener implements View.OnClickListener {
    final SignNoticeActivity activity;

    SignNoticeSubmitListener(SignNoticeActivity signnoticeactivity) {
        super();
        activity = signnoticeactivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.checkEmail() && activity.checkAgree())
            activity.doSubmit();
    }
}
