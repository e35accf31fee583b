/*
 * Runs the camera commands that CameraPreview posts as message codes, on the Looper of the thread
 * that built the CameraPreview, and reads and updates CameraPreview's package fields. Each case
 * checks that the camera, and any callback it needs, is present; otherwise it only logs a warning.
 * Focus cycling is shared with AutoFocusRepeater: case 3 starts a cycle, and the repeater posts
 * the next one while autoFocusing stays true.
 */
package com.veltezo.groupchat.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.veltezo.selfdriving.log.Logger;

/**
 * preview handler
 */
final class PreviewHandler extends Handler {

    final CameraPreview cameraPreview;

    PreviewHandler(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                cameraPreview.handler.removeMessages(cameraPreview.msgStartPreview);
                if (cameraPreview.camera != null) {
                    cameraPreview.camera.startPreview();
                    cameraPreview.state = CameraState.PREVIEWING;
                } else {
                    Logger.warn(cameraPreview.TAG, "handleMessage:start preview:mCamera = null");
                }
                break;
            case 2:
                // msg.obj must be an AutoFocusCallback for a one-shot focus; any other type fails
                // the cast, and null only logs.
                Camera.AutoFocusCallback takePictureAutoFocusCallback = (Camera.AutoFocusCallback) msg.obj;
                if (cameraPreview.camera != null && takePictureAutoFocusCallback != null) {
                    cameraPreview.camera.autoFocus(takePictureAutoFocusCallback);
                } else {
                    Logger.warn(cameraPreview.TAG, "handleMessage:auto focus one shot:mCamera = null or AutoFocusCallback = null");
                }
                break;
            case 3:
                // cycle auto focus
                cameraPreview.autoFocusing = true;
                // Pending cycle messages are removed so that a repeated request does not queue a
                // second loop.
                cameraPreview.handler.removeMessages(cameraPreview.msgAutoFocusCycle);

                if (cameraPreview.camera != null && cameraPreview.autoFocusCallback != null) {
                    // 对焦结果回调中安排下一次对焦
                    cameraPreview.camera.autoFocus(new AutoFocusRepeater(this));
                } else {
                    Logger.warn(cameraPreview.TAG, "handleMessage:auto focus cycle:mCamera = null or mAutoFocusCallback = null");
                }
                break;

            case 4:
                // stop auto focus
                cameraPreview.autoFocusing = false;
                // Clearing the flag also keeps an autoFocus already in progress from rescheduling,
                // because AutoFocusRepeater checks the flag.
                cameraPreview.handler.removeMessages(cameraPreview.msgAutoFocusCycle);
                break;
            case 5:
                if (cameraPreview.camera != null && cameraPreview.previewCallback != null) {
                    // Only the next frame is delivered, so every further frame needs another
                    // request.
                    cameraPreview.camera.setOneShotPreviewCallback(cameraPreview.previewCallback);
                } else {
                    Logger.warn(cameraPreview.TAG, "handleMessage:one shot preview:mCamera = null or mPreviewCallback = null");
                }
                break;
            case 6:
                if (cameraPreview.camera != null && cameraPreview.pictureCallback != null) {
                    // Only the shutter and JPEG callbacks are passed. The camera stops its preview
                    // after taking a picture, so the state becomes IDLE.
                    cameraPreview.camera.takePicture(cameraPreview.shutterCallback, null, null, cameraPreview.pictureCallback);
                    cameraPreview.state = CameraState.IDLE;
                } else {
                    Logger.warn(cameraPreview.TAG, "handleMessage:take picture:mCamera = null or mPictureCallback = null");
                }
                break;
            case 7:
                if (cameraPreview.camera != null) {
                    cameraPreview.camera.stopPreview();
                    cameraPreview.state = CameraState.IDLE;
                } else {
                    Logger.warn(cameraPreview.TAG, "handleMessage:stop preview:mCamera = null");
                }
                break;
            case 8:
                // After release the camera field is null, so later messages only log warnings
                // until a new surface opens a camera.
                if (cameraPreview.camera != null) {
                    cameraPreview.camera.release();
                    cameraPreview.camera = null;
                    cameraPreview.state = CameraState.RELEASED;
                } else {
                    Logger.warn(cameraPreview.TAG, "handleMessage:release:mCamera = null");
                }
                break;
            default:
                break;
        }
    }
}
