/*
 * Runnable that places the activity's loading view into mContentFrame, stretched to match the
 * frame's width and height.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.ViewGroup;

/**
 * 显示loading图
 */
final class ShowLoadingViewTask implements Runnable
{

    private OneDetailActivity mActivity;

    ShowLoadingViewTask(OneDetailActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void run()
    {
        // The loading view must be detached when this runs; otherwise addView throws
        // IllegalStateException because the view already has a parent.
        mActivity.mContentFrame.addView(mActivity.mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
