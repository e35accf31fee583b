/*
 * Closes the dialog on click, whichever button it is set on, with no other effect.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.DialogInterface;

/**
 * 忽略点击监听者
 */

final class DismissClickListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}	
}
