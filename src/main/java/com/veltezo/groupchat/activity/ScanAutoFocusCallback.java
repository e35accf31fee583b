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
     * A sharp picture after each successful focus is handed to the decoder as one preview frame.
     */
    public final void onAutoFocus(boolean flag, Camera camera)
    {
        if(activity.cameraManager != null && flag)
            activity.cameraManager.requestOneShotPreview();
    }
}
