/*
 * Date picker for the birthday field that passes its arguments straight to DatePickerDialog;
 * onStop is overridden with an empty body, so the base class's stop handling does not run.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 生日选择
 */
final class ShowUserInfoDatePickerDialog extends DatePickerDialog {
    final ShowUserInfoActivity activity;

    public ShowUserInfoDatePickerDialog(
            ShowUserInfoActivity showuserinfoactivity, Context context, android.app.DatePickerDialog.OnDateSetListener ondatesetlistener, int i,
            int j, int k) {
        super(context, ondatesetlistener, i, j, k);
        activity = showuserinfoactivity;
    }

    @Override
    protected final void onStop() {
    }
}
