/*
 * Opens MyOrderCentreActivity for a result with request code 0. The intent is built from the
 * application context but started from the activity, so the result returns to that activity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenOrderCentreListener implements View.OnClickListener
{
    private OnlineBookOrderPayExplainActivity mActivity;

    OpenOrderCentreListener(OnlineBookOrderPayExplainActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(mActivity.getApplicationContext(), MyOrderCentreActivity.class);
        mActivity.startActivityForResult(intent, 0);
    }

}
