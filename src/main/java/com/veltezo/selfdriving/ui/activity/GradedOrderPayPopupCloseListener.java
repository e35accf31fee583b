/*
 * Closes the activity's mPopWindow when the view is clicked.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * Dismisses the popup window when clicked
 * 
 */

final class GradedOrderPayPopupCloseListener implements android.view.View.OnClickListener
{
	final GradedOrderPayActivity activity;
	
	GradedOrderPayPopupCloseListener(GradedOrderPayActivity gradedorderpayactivity)
	{
		activity = gradedorderpayactivity;
	}
	
	@Override
	public final void onClick(View view)
	{
		// Both checks make a click do nothing before the popup exists or after it has closed.
		if(activity.mPopWindow != null && activity.mPopWindow.isShowing())
		{
			activity.mPopWindow.dismiss();
			return;
		}
	}
}
