package com.veltezo.groupchat.camera;

import android.hardware.Camera;

/**
 * auto focus repeater
 */
final class AutoFocusRepeater implements Camera.AutoFocusCallback {

    final PreviewHandler handler;

    AutoFocusRepeater(PreviewHandler previewHandler) {
        handler = previewHandler;
    }

    /**
     * The result goes to the outer autoFocusCallback, which case 3 checked is set. A successful
     * focus while autoFocusing is set schedules the next cycle 2000 ms later; otherwise, while
     * autoFocusing is still set, the cycle message is sent at once.
     */
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        handler.cameraPreview.autoFocusCallback.onAutoFocus(success, camera);
        // success表示对焦是否成功
        if (success && handler.cameraPreview.autoFocusing) {
            // 每2秒对焦一次
            handler.cameraPreview.handler.sendEmptyMessageDelayed(handler.cameraPreview.msgAutoFocusCycle, 2000L);
        } else if (handler.cameraPreview.autoFocusing) {
            handler.cameraPreview.handler.sendEmptyMessage(handler.cameraPreview.msgAutoFocusCycle);
        }
    }
}
