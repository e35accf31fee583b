/*
 * Reports a finished image load to ShowPictureActivity through its handler.
 */
package com.veltezo.groupchat.activity;

import com.squareup.picasso.Callback;

/**
 * 加载图片回调
 */
public final class PictureLoadCallback
    implements Callback
{
    final ShowPictureActivity activity;

    public PictureLoadCallback(ShowPictureActivity showpictureactivity)
    {
        activity = showpictureactivity;
    }

    /**
     * A failed load sends nothing, so the progress bar stays visible.
     */
    public final void onError()
    {
    }

    public final void onSuccess()
    {
        activity.handler.sendEmptyMessage(1);
    }
}
