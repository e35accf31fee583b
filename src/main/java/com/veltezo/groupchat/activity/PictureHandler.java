/*
 * Applies ShowPictureActivity UI updates that are posted as messages to this handler.
 */
package com.veltezo.groupchat.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 处理消息
 */
public final class PictureHandler extends Handler
{
    final ShowPictureActivity activity;

    public PictureHandler(ShowPictureActivity showpictureactivity)
    {
        activity = showpictureactivity;
    }

    public final void handleMessage(Message message)
    {
        // Null messages and any code other than 1 are ignored; 1, sent by PictureLoadCallback on
        // success, hides the progress bar (8 is View.GONE).
        if(message != null)
            switch(message.what)
            {
            case 1: // '\001'
                activity.progressBar.setVisibility(8);
                break;
            }
    }
}
