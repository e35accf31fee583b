/*
 * Passes a decoded QR string to the scanner activity for checking.
 */
package com.veltezo.groupchat.activity;

final class ScanDecodeListener
    implements ScanResultListener
{
    final ScanPreviewCallback callback;

    ScanDecodeListener(ScanPreviewCallback scanpreviewcallback)
    {
        callback = scanpreviewcallback;
    }

    public final void onScanResult(String s)
    {
        // Scanning stops before the check so no more frames are decoded; QRCodeCheckCallback
        // resumes it on a rejected code.
        if(callback.activity.cameraManager != null)
            callback.activity.cameraManager.stopPreview();
        callback.activity.scanFrame.setScanning(false);
        callback.activity.checkQRCode(s);
        callback.activity.playSound();
    }
}
