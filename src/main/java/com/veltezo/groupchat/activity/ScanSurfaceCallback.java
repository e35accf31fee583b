package com.veltezo.groupchat.activity;

import android.view.SurfaceHolder;

final class ScanSurfaceCallback implements SurfaceHolder.Callback
{
    final ScanQRCodeActivity activity;



    ScanSurfaceCallback(ScanQRCodeActivity scanqrcodeactivity)
    {
        activity = scanqrcodeactivity;
    }

    /**
     * The preview and the focus cycle start on every surface change, not on creation;
     * cameraManager may still be null here.
     */
    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
        if(activity.cameraManager != null)
        {
            activity.cameraManager.startPreview();
            activity.cameraManager.startAutoFocus();
        }
    }

    public final void surfaceCreated(SurfaceHolder surfaceholder)
    {
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
    }
}
