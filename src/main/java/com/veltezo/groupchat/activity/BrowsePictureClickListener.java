/*
 * Handles the save action for the picture currently selected in BrowsePictureActivity. A picture
 * without a local file is downloaded from its remote path, and one already on disk just has its
 * path reported.
 */
package com.veltezo.groupchat.activity;

import android.view.View;
import android.widget.Toast;

import com.veltezo.groupchat.audio.MediaDownloadTask;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;

final class BrowsePictureClickListener
    implements android.view.View.OnClickListener
{
    final BrowsePictureActivity activity;

    BrowsePictureClickListener(BrowsePictureActivity browsepictureactivity)
    {
        activity = browsepictureactivity;
    }

    public final void onClick(View view)
    {
        String s = activity.pictures.get(activity.pictureNo).getLocalPath();
        String s1 = activity.pictures.get(activity.pictureNo).getRemotePath();
        // An empty path and a path whose file is gone are both treated as not downloaded;
        // ImageDownloadResultListener receives the download outcome.
        if(StringUtils.isEmpty(s) || !(new File(s)).exists())
        {
            Logger.verbose(BrowsePictureActivity.TAG, (new StringBuilder("doDownloading image : url = ")).append(s1).toString());
            MediaDownloadTask mediadownloadtask = new MediaDownloadTask();
            mediadownloadtask.setMediaType(1);
            mediadownloadtask.setListener(new ImageDownloadResultListener(this));
            mediadownloadtask.execute(new String[] {
                s1, ""
            });
        } else
        {
            Toast.makeText(activity, activity.getString(0x7f060264, new Object[] {
                s
            }), 0).show();
        }
        // The popup is closed in both branches, before any download finishes.
        if(activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }
}
