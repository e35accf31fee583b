/*
 * Requests a new layout of the detail screen's header image; the header scroll listener posts it
 * after changing that image's top margin.
 */
package com.veltezo.selfdriving.ui.activity;

final class LastMinuteLayoutRunnable implements Runnable
{
    final LastMinuteHeaderScrollListener holder;

    LastMinuteLayoutRunnable(LastMinuteHeaderScrollListener lastminuteheaderscrolllistener)
    {
        holder = lastminuteheaderscrolllistener;
    }

    @Override
    public final void run()
    {
        holder.activity.mLoadableImageView.requestLayout();
    }
}
