/*
 * A dialog button handler that closes the activity's city dialog. Only when no default city code
 * is stored does it fill the default code and name from string resources and post them as a
 * StringPair on the default EventBus.
 */
package com.veltezo.selfdriving.ui.mainpage;

import android.content.DialogInterface;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.state.StringPair;
import com.veltezo.selfdriving.util.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 默认城市为空时设置为内置的默认城市
 */
final class DefaultCityConfirmListener implements DialogInterface.OnClickListener {

    /**
     * MainFragmentActivity实例
     */
    final MainFragmentActivity activity;

    private DefaultCityConfirmListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; this constructor only chains to the private one.
     */
    DefaultCityConfirmListener(MainFragmentActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.mChooseCityDailog != null && activity.mChooseCityDailog.isShowing()) {
            activity.mChooseCityDailog.dismiss();
        }
        // A stored non-empty default is kept as it is, so this button never overwrites an existing
        // default city.
        if (StringUtils.isEmpty(AppSettings.getDefaultCityCode())) {
            String defaultCode = activity.getString(R.string.default_city_code);
            String defaultCity = activity.getString(R.string.default_city);
            AppSettings.setDefaultCityCode(defaultCode);
            AppSettings.setDefaultCity(defaultCity);
            EventBus.getDefault().post(new StringPair(defaultCode, defaultCity));
        }
    }

}
