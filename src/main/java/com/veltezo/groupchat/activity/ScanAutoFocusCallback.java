package com.veltezo.groupchat.activity;

import android.hardware.Camera;

final class ScanAutoFocusCallback
    implements Camera.AutoFocusCallback
{
    final ScanQRCodeActivity activity;

    ScanAutoFocusCallback(ScanQRCodeActivity scanqrcodeactivity)
    {
        activity = scanqrcodeactivity;
    }

    /**
     * Focus is requested again only after a success, so a failed focus ends the cycle.
     */
    public final void onAutoFocus(boolean flag, Camera camera)
    {
        if(activity.cameraManager != null && flag)
            activity.cameraManager.startAutoFocus();
    }
}
