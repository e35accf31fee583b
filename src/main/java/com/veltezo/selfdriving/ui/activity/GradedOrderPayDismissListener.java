/*
 * Hides the activity's mBackground view whenever the popup window this listener is set on is
 * dismissed, whatever caused the dismissal.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * Handles the event when the popup window is dismissed
 * 
 */

final class GradedOrderPayDismissListener implements android.widget.PopupWindow.OnDismissListener
{
	final GradedOrderPayActivity activity;
	
	GradedOrderPayDismissListener(GradedOrderPayActivity gradedorderpayactivity)
	{
		activity = gradedorderpayactivity;
	}
	
	@Override
	public final void onDismiss()
	{
		activity.mBackground.setVisibility(View.GONE);
		return;
	}
}
