/*
 * Sets a loaded image as the background of the first-join screen's avatarView2.
 */
package com.veltezo.groupchat.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.squareup.picasso.PicassoUtilForTarget.PicassoTargetListener;

final class QRCodeBitmapListener
    implements PicassoTargetListener
{
    final QRCodeFirstJoinActivity activity;

    QRCodeBitmapListener(QRCodeFirstJoinActivity qrcodefirstjoinactivity)
    {
        activity = qrcodefirstjoinactivity;
    }

    /**
     * A failed load leaves the background as it was.
     */
    public final void onBitmapLoadFail()
    {
    }

    public final void onBitmapLoaded(Bitmap bitmap)
    {
        activity.avatarView2.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
