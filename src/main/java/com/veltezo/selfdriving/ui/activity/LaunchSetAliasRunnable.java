/*
 * Sets the session token from AppSettings as this device's JPush alias, with no callback, so the
 * outcome of the call is not reported here.
 */
package com.veltezo.selfdriving.ui.activity;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.selfdriving.session.AppSettings;

final class LaunchSetAliasRunnable implements Runnable
{
    final LaunchActivity activity;

    LaunchSetAliasRunnable(LaunchActivity launchactivity)
    {
        activity = launchactivity;
    }

    @Override
    public final void run()
    {
        JPushInterface.setAlias(activity.getApplicationContext(), AppSettings.getToken(), null);
    }
}
