/*
 * Moves the detail screen's header image as an index is reported: its top margin becomes the
 * negative index minus one eighth of the screen width, then a posted runnable requests a fresh
 * layout.
 */
package com.veltezo.selfdriving.ui.activity;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.customview.OnIndexSelectedListener;

/**
 * Scroll listener for LastMinuteDetail header view
 * 
 */

final class LastMinuteHeaderScrollListener implements OnIndexSelectedListener
{
	final LastMinuteDetailActivity activity;
	
	LastMinuteHeaderScrollListener(LastMinuteDetailActivity lastminutedetailactivity)
	{
		activity = lastminutedetailactivity;
	}
	
	@Override
	public final void onIndexSelected(int i)
	{
		android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)activity.mLoadableImageView.getLayoutParams();
		// For example, screen width 1080 and index 200 give -200 - 135 = -335.
		layoutparams.topMargin = -i - AppSettings.getScreenWidth() / 8;
		activity.mLoadableImageView.setLayoutParams(layoutparams);
		activity.mLoadableImageView.post(new LastMinuteLayoutRunnable(this));
	}
}
