/*
 * Checks the partial amount typed on the graded order pay screen when the pay button is clicked.
 * An amount above the order price, or one whose whole part is zero, makes the prompt show a
 * message, a colour and a leading icon. Any other amount is stored as a whole number in
 * mGradedOrderPrice, the prompt is reset with no icon, and the pay menu opens. Empty input does
 * nothing.
 */
package com.veltezo.selfdriving.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.veltezo.selfdriving.util.StringUtils;

/**
 * Validates the entered pay amount and shows the pay menu when it is valid
 * 
 */

final class GradedOrderPayClickListener implements android.view.View.OnClickListener
{
	final GradedOrderPayActivity activity;
	
	private GradedOrderPayClickListener(GradedOrderPayActivity gradedorderpayactivity)
	{
		activity = gradedorderpayactivity;
	}
	
	@Override
	public final void onClick(View view)
	{
		String s = activity.mOrderPricePayInput.getText().toString();
		if(!StringUtils.isNullOrEmpty(s))
		{
			// text that is no number, such as a lone ".", counts as 0
			double d;
			try
			{
				d = Double.valueOf(s).doubleValue();
			}
			catch(NumberFormatException e)
			{
				d = 0.0D;
			}
			// With mOrderPrice 100, input 150.5 lands here and the message is formatted with 100.
			if(d > (double)activity.mOrderPrice && d > 0.0D)
			{
				activity.hideSoftInput();
				activity.mPrompt.setText(activity.mContext.getResources().getString(2131100855, new Object[] {Integer.valueOf(activity.mOrderPrice)}));
				activity.mPrompt.setTextColor(activity.mContext.getResources().getColor(2131296406));
				Drawable drawable1 = activity.mContext.getResources().getDrawable(2130838017);
				// setCompoundDrawables draws with the bounds already set, so without this line the
				// icon would have zero size.
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
				activity.mPrompt.setCompoundDrawables(drawable1, null, null, null);
				return;
			}
			// the amount paid is whole, so one below 1 counts as 0
			if((int)d == 0)
			{
				activity.hideSoftInput();
				activity.mPrompt.setText(activity.mContext.getResources().getString(2131100856));
				activity.mPrompt.setTextColor(activity.mContext.getResources().getColor(2131296406));
				Drawable drawable = activity.mContext.getResources().getDrawable(2130838017);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				activity.mPrompt.setCompoundDrawables(drawable, null, null, null);
				return;
			} else
			{
				activity.hideSoftInput();
				// Truncates, so an input of 99.9 is stored as 99.
				activity.mGradedOrderPrice = (int)d;
				activity.mPrompt.setText(activity.mContext.getResources().getString(2131100854));
				activity.mPrompt.setTextColor(activity.mContext.getResources().getColor(2131296349));
				activity.mPrompt.setCompoundDrawables(null, null, null, null);
				activity.showPayMenu(view);
				return;
			}
		}
	}
	
	GradedOrderPayClickListener(GradedOrderPayActivity gradedorderpayactivity, byte byte0)
	{
		this(gradedorderpayactivity);
	}
}
