/*
 * Leaves the launch screen for the main page: starts MainFragmentActivity and finishes
 * LaunchActivity, so Back does not return to it.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;

import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;

final class LaunchMainRunnable implements Runnable
{
    final LaunchActivity activity;

    LaunchMainRunnable(LaunchActivity launchactivity)
    {
        activity = launchactivity;
    }

    @Override
    public final void run()
    {
        Intent intent = new Intent(activity, MainFragmentActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
