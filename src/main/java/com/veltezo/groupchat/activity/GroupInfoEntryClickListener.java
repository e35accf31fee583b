/*
 * Hides the keyboard and opens InterestGroupInfoDetailActivity for the current group.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.view.View;

/**
 * click group info entry
 * 
 *
 */
final class GroupInfoEntryClickListener implements View.OnClickListener
{
    final InterestGroupChattingActivity activity;
    
    GroupInfoEntryClickListener(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
    	InterestGroupChattingActivity.hideInputMethod(activity);
        Intent intent = new Intent(activity.getApplicationContext(), InterestGroupInfoDetailActivity.class);
        // tourStatus is copied into groupIntentInfo before it goes into the intent, so the detail
        // screen gets the latest value; the activity's own object is changed too.
        activity.groupIntentInfo.setTourStatus(activity.tourStatus);
        intent.putExtra("interest_info", activity.groupIntentInfo);
        activity.startActivity(intent);
    }

}
