/*
 * Drives an android.hardware.Camera preview on a SurfaceHolder. The surface callbacks open the
 * camera when the surface appears, pick a preview size and start the preview when it changes, and
 * release the camera when it goes, passing each event on to an optional outside callback. The
 * public commands only post message codes to a PreviewHandler, which makes the camera calls. The
 * camera, callback, state and autoFocusing fields are package-visible because PreviewHandler and
 * AutoFocusRepeater read and write them.
 */
package com.veltezo.groupchat.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;

import java.util.List;

public class CameraPreview implements SurfaceHolder.Callback {
    final String TAG = CameraPreview.class.getSimpleName();

    private final int autoFocusInterval = 2000;// auto focus interval
    private Context mContext;
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback callback;
    Camera camera = null;
    PreviewCallback previewCallback;
    AutoFocusCallback autoFocusCallback;
    ShutterCallback shutterCallback;
    PictureCallback pictureCallback;
    /**
     * At -1, surfaceCreated calls Camera.open() with no id, which opens the first back-facing
     * camera; any other value is passed as the camera id.
     */
    private int cameraId = -1;// Open the rear camera by default
    private int orientation = 90;
    private int previewFormat;
    private Point previewResolution = null;
    /**
     * Set to OPENED on open and to CLOSED when opening fails. The handler sets it to PREVIEWING,
     * IDLE or RELEASED, and surface destruction sets it to RELEASED.
     */
    int state = CameraState.CLOSED;
    boolean autoFocusing = false;
    /**
     * These codes must match the literal case numbers 1 to 8 in PreviewHandler.handleMessage,
     * which switches on numbers rather than on these fields.
     */
    public final int msgStartPreview = 1;
    public final int msgAutoFocusOneShot = 2;
    public final int msgAutoFocusCycle = 3;
    public final int msgStopAutoFocus = 4;
    public final int msgOneShotPreview = 5;
    public final int msgTakePicture = 6;
    public final int msgStopPreview = 7;
    public final int msgRelease = 8;
    // 消息处理
    Handler handler = new PreviewHandler(this);

    public CameraPreview(Context context, SurfaceHolder holder) {
        mContext = context;
        surfaceHolder = holder;
        surfaceHolder.addCallback(this);
        // Set the surface to push-buffer mode

        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Posts start-preview; the handler drops further queued start messages, so repeated calls
     * collapse into one camera call.
     */
    public final void startPreview() {
        handler.sendEmptyMessage(msgStartPreview);
    }

    public final void setAutoFocusCallback(AutoFocusCallback autoFocusCallback) {
        this.autoFocusCallback = autoFocusCallback;
    }

    public final void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public final void setSurfaceCallback(SurfaceHolder.Callback callback) {
        this.callback = callback;
    }

    /**
     * Starts the repeating focus loop. autoFocusCallback must be set first, or the handler only
     * logs a warning.
     */
    public final void startAutoFocus() {
        handler.sendEmptyMessage(msgAutoFocusCycle);
    }

    /**
     * Delivers the next frame, once, to previewCallback, which must be set beforehand.
     */
    public final void requestOneShotPreview() {
        handler.sendEmptyMessage(msgOneShotPreview);
    }

    public final void stopPreview() {
        handler.sendEmptyMessage(msgStopPreview);
    }

    /**
     * Null until surfaceChanged has run with an open camera.
     */
    public final Point getPreviewResolution() {
        return previewResolution;
    }

    /**
     * 获取最佳分辨率
     */
    @SuppressWarnings("deprecation")
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            // 将最佳分辨率设置给相机参数对象
            if (camera != null) {

                Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Parameters parameters = camera.getParameters();
                previewFormat = parameters.getPreviewFormat();

                List<Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
                previewResolution = new Point();
                // Starts with the gap that a 0x0 size would have, so a size replaces it only when
                // it is closer than that.
                int minGap = Math.abs(0 - display.getWidth()) + Math.abs(0 - display.getHeight());
                Size temp;
                for (int i = 0; i < rawSupportedSizes.size(); i++) {
                    temp = rawSupportedSizes.get(i);
                    // Width is compared with display height and height with display width. For a
                    // display 1080 wide and 1920 high, 1920x1080 gets a gap of 0 and 1280x720 a
                    // gap of 640 + 360 = 1000, so 1920x1080 wins; in a tie the earlier size stays.
                    int tempGap = Math.abs(temp.width - display.getHeight()) + Math.abs(temp.height - display.getWidth());
                    if (minGap > tempGap) {
                        minGap = tempGap;
                        previewResolution.x = temp.width;
                        previewResolution.y = temp.height;
                    }
                }
                Logger.error(TAG, "setBestPreviewResolution:mPreviewResolution.x = " + previewResolution.x + ";mPreviewResolution.y = " + previewResolution.y);

                parameters.setPreviewSize(previewResolution.x, previewResolution.y);
                camera.setParameters(parameters);
            } else {
                Logger.warn(TAG, "findBestPreviewResolution:mCamera = null");
            }
            // The preview starts directly here, after the new size is applied, not through the
            // handler.
            camera.startPreview();

            // 当且仅当外部设置监听才会真正执行该接口
            if (callback != null) {
                callback.surfaceChanged(holder, format, width, height);
            }
        } else {
            Logger.warn(TAG, "surfaceChanged:mCamera = null");
        }
    }

    @TargetApi(9)
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Any failure here, including denied camera permission, shows a toast, releases a partly
        // opened camera and leaves the state CLOSED.
        try {
            if (cameraId == -1) {
                camera = Camera.open();
            } else {
                camera = Camera.open(cameraId);
            }
            // 原生相机预览界面设置
            camera.setPreviewDisplay(surfaceHolder);
            // 摄像头旋转90度
            camera.setDisplayOrientation(orientation);

            state = CameraState.OPENED;
            // 当且仅当外部设置监听才会真正执行该接口
            if (callback != null) {
                callback.surfaceCreated(holder);
            }
        } catch (Exception e) {
            Logger.error(TAG, "Exception:" + e.toString());
            Toast.makeText(mContext, R.string.camera_no_permission, Toast.LENGTH_SHORT).show();
            if (camera != null) {
                camera.release();
            }
            // 置空
            camera = null;
            state = CameraState.CLOSED;
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 释放相机
        if (camera != null) {
            // The preview callback is cleared before stopping and releasing, so no frame reaches
            // it after the camera is gone.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            state = CameraState.RELEASED;
        } else {
            Logger.warn(TAG, "surfaceDestroyed:mCamera = null");
        }
        // 当且仅当外部设置监听才会真正执行该接口
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
    }
}
