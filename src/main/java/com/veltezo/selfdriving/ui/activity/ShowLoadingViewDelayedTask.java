/*
 * Runnable that adds the activity's loading view to its content frame so that it fills the frame
 * in both directions.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.ViewGroup;

/**
 * 显示loading
 */
final class ShowLoadingViewDelayedTask implements Runnable
{

    private OneDetailActivity mActivity;

    ShowLoadingViewDelayedTask(OneDetailActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void run()
    {
        // addView throws IllegalStateException if mLoadingView already has a parent, so this must
        // run only while the loading view is detached.
        mActivity.mContentFrame.addView(mActivity.mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
