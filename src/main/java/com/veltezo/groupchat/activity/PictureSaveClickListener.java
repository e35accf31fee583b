/*
 * Handles the save item of the picture menu in ShowPictureActivity, choosing by where the picture
 * comes from and reporting the saved or existing path in a toast.
 */
package com.veltezo.groupchat.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;

final class PictureSaveClickListener
    implements android.view.View.OnClickListener
{

    final ShowPictureActivity activity;

    PictureSaveClickListener(ShowPictureActivity showpictureactivity)
    {
        activity = showpictureactivity;
    }

    /**
     * An existing local file is only reported, an http or https URL is saved from the view's drawing cache,
     * and any other path is reported if the file exists.
     */
    public final void onClick(View view)
    {
        // localPath wins over contentUrl, so a picture already on disk is never saved again.
        if(!StringUtils.isEmpty(activity.localPath) && (new File(activity.localPath)).exists())
        {
            Toast.makeText(activity, activity.getString(0x7f060264, new Object[] {
                activity.localPath
            }), 0).show();
        } else
        if(activity.contentUrl.matches("^(https?://).*"))
        {
            ImageView imageview = activity.imageView;
            imageview.setDrawingCacheEnabled(true);
            // The snapshot is taken while the drawing cache is on, and the cache is turned off
            // right after.
            Bitmap bitmap = Bitmap.createBitmap(imageview.getDrawingCache());
            imageview.setDrawingCacheEnabled(false);
            // A false result from saveBitmap shows no message.
            if(activity.saveBitmap(bitmap))
                Toast.makeText(activity, activity.getString(0x7f060264, new Object[] {
                    activity.buildImagePath()
                }), 0).show();
        } else
        if((new File(activity.contentUrl)).exists())
            Toast.makeText(activity, activity.getString(0x7f060264, new Object[] {
                activity.contentUrl
            }), 0).show();
        else
            Logger.warn(activity.logTag, (new StringBuilder("save picture error:invalid url = ")).append(activity.contentUrl).toString());
        // The menu is closed after every branch, including the logged invalid-URL case.
        if(activity.popupMenu != null)
            activity.popupMenu.dismiss();
    }
}
