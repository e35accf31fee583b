/*
 * Handler that, for what 1, makes the View carried in msg.obj visible and requests a new layout.
 * It ignores every other what value and runs on the thread of the Looper it is bound to.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class TermChooseVisibilityHandler extends Handler
{
    private ProductTermChooseActivity activity;

    TermChooseVisibilityHandler(ProductTermChooseActivity productTermChooseActivity)
    {
        this.activity = productTermChooseActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1:
                // msg.obj must be a View; any other type throws ClassCastException here.
                View obj = (View) msg.obj;
                obj.setVisibility(View.VISIBLE);
                obj.requestLayout();
                break;

            default:
                break;
        }

    }
};
