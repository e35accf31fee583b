/*
 * Puts a loaded bitmap into ShowPictureActivity's image view and hides the progress bar.
 */
package com.veltezo.groupchat.activity;

import android.graphics.Bitmap;

import com.squareup.picasso.PicassoUtilForTarget.PicassoTargetListener;

final class ShowPictureLoadListener
    implements PicassoTargetListener
{

    final ShowPictureActivity activity;

    ShowPictureLoadListener(ShowPictureActivity showpictureactivity)
    {
        activity = showpictureactivity;
    }

    public final void onBitmapLoadFail()
    {
    }

    public final void onBitmapLoaded(Bitmap bitmap)
    {
        // A null bitmap, like a failed load, changes nothing and leaves the progress bar showing.
        if(bitmap != null)
        {
            activity.imageView.setImageBitmap(bitmap);
            // 8 is View.GONE.
            activity.progressBar.setVisibility(8);
            // The height is adjusted only after the bitmap has been set.
            activity.adjustImageHeight(bitmap);
        }
    }
}
