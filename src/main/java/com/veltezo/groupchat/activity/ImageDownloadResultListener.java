/*
 * Receives the outcome of a picture download started by BrowsePictureClickListener and reports it
 * to the user with a toast.
 */
package com.veltezo.groupchat.activity;

import android.widget.Toast;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.audio.DownloadListener2;
import com.veltezo.selfdriving.log.Logger;

final class ImageDownloadResultListener
    implements DownloadListener2
{
    
    final BrowsePictureClickListener parent;

    ImageDownloadResultListener(BrowsePictureClickListener browsepictureclicklistener)
    {
        parent = browsepictureclicklistener;
    }

    public final void onDownloadResult(int i, String s)
    {
        Logger.verbose(BrowsePictureActivity.TAG, (new StringBuilder("doDownload image result = ")).append(i).append("; path = ").append(s).toString());
        // Codes 1 and 5 record the downloaded file path in the database and show it; codes 0, 2, 3
        // and 4 show a different message; any other code does nothing.
        switch(i)
        {
        case 0:
        case 2:
        case 3:
        case 4:
            Toast.makeText(parent.activity, parent.activity.getString(0x7f060263), 0).show();
            break;
        case 1:
        case 5:
            // The message id comes from the picture at pictureNo when the result arrives, not when
            // the download started.
            ChatDatabaseHelper.updateMediaLocalPath(parent.activity.getApplicationContext(), parent.activity.groupId, parent.activity.pictures.get(parent.activity.pictureNo).getMessageId(), s);
            Toast.makeText(parent.activity, parent.activity.getString(0x7f060264, new Object[] {
                s
            }), 0).show();
            break;
        default:
            break;
        }
    }
}
