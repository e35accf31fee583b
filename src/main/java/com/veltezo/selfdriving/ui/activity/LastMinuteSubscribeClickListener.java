/*
 * Opens SubscribeDestinationActivity on click with an explicit intent that carries no extras,
 * leaving the last minute screen running beneath it.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Callback for clicking subscribe button, start SubscribeDestinationActivity
 *
 *
 */
final class LastMinuteSubscribeClickListener implements android.view.View.OnClickListener
{
	final LastMinuteActivity activity;
	
	LastMinuteSubscribeClickListener(LastMinuteActivity lastminuteactivity)
	{
		activity = lastminuteactivity;
	}
	
	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(activity, SubscribeDestinationActivity.class);
		activity.startActivity(intent);
	}
}
