/*
 * A dialog button handler that closes the activity's city dialog. When the current city code
 * differs from the stored default, it saves the current city code and name as the new default and
 * posts them as a StringPair on the default EventBus.
 */
package com.veltezo.selfdriving.ui.mainpage;

import android.content.DialogInterface;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.state.StringPair;

import de.greenrobot.event.EventBus;

/**
 * 确认当前城市设置为默认城市
 */
final class ChooseCityConfirmListener implements DialogInterface.OnClickListener {

    /**
     * MainFragmentActivity实例
     */
    final MainFragmentActivity activity;

    private ChooseCityConfirmListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    ChooseCityConfirmListener(MainFragmentActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.mChooseCityDailog != null && activity.mChooseCityDailog.isShowing()) {
            activity.mChooseCityDailog.dismiss();
        }
        String newDefaultCode = AppSettings.getCurrentCityCode();
        // A null current code, or one equal to the default, leaves the settings alone and posts no
        // event, so pressing confirm again does not notify a second time.
        if (newDefaultCode != null && !newDefaultCode.equals(AppSettings.getDefaultCityCode())) {
            String newDefaultCity = AppSettings.getCurrentCity();
            AppSettings.setDefaultCityCode(newDefaultCode);
            AppSettings.setDefaultCity(newDefaultCity);
            EventBus.getDefault().post(new StringPair(newDefaultCode, newDefaultCity));
        }
    }

}
