/*
 * Closes the InterestGroupChattingActivity on click, hiding its input method first and then
 * calling finish().
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener
{
    final InterestGroupChattingActivity activity;

    FinishClickListener2(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
    	InterestGroupChattingActivity.hideInputMethod(activity);
        activity.finish();
    }

}
