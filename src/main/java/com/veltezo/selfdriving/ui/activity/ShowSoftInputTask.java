/*
 * Timer task that toggles the soft keyboard through the coupons activity's input method service
 * when the timer runs it, passing no show flags and HIDE_NOT_ALWAYS as the hide flag.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowSoftInputTask extends TimerTask {
    final CouponsActivity activity;

    ShowSoftInputTask(CouponsActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void run() {
        // "input_method" is the same service name as Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
