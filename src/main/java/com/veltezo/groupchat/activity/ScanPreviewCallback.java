/*
 * Sends each camera preview frame to the QR decoder, with ScanDecodeListener receiving any result.
 */
package com.veltezo.groupchat.activity;

import android.graphics.Point;
import android.hardware.Camera;

import com.veltezo.groupchat.util.CommonUtil;

final class ScanPreviewCallback implements Camera.PreviewCallback
{

    final ScanQRCodeActivity activity;

    ScanPreviewCallback(ScanQRCodeActivity scanqrcodeactivity)
    {
        activity = scanqrcodeactivity;
    }

    public final void onPreviewFrame(byte abyte0[], Camera camera)
    {
        Point point = activity.cameraManager.getPreviewResolution();
        // The preview resolution is passed for both size pairs, and each frame gets its own
        // listener.
        CommonUtil.decodeQrCode(abyte0, point.x, point.y, point.x, point.y, new ScanDecodeListener(this));
    }
}
