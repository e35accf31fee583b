/*
 * A dialog button handler that closes the activity's city dialog if it is showing, then starts
 * ChooseCityActivity from that activity.
 */
package com.veltezo.selfdriving.ui.mainpage;

import android.content.DialogInterface;
import android.content.Intent;

import com.veltezo.selfdriving.ui.activity.ChooseCityActivity;

/**
 * 切换城市点击事件
 */
final class ChooseCityClickListener implements DialogInterface.OnClickListener {

    /**
     * MainFragmentActivity实例
     */
    final MainFragmentActivity activity;

    private ChooseCityClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read; this constructor only forwards to the private one.
     */
    ChooseCityClickListener(MainFragmentActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The null and isShowing checks let the handler run whether the dialog was never created
        // or is already closed.
        if (activity.mChooseCityDailog != null && activity.mChooseCityDailog.isShowing()) {
            activity.mChooseCityDailog.dismiss();
        }
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        activity.startActivity(intent);
    }

}
