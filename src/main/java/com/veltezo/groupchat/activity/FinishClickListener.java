/*
 * Closes the AddedPromptActivity it was built with when the attached view is clicked.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    
    final AddedPromptActivity activity;
    
    FinishClickListener(AddedPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        activity.finish();
    }    
}
