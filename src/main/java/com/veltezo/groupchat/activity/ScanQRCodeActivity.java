/*
 * Scans a group QR code with the camera and sends the decoded text to the server for checking.
 * onCreate binds the views, hides the torch and the subtitle, registers a QRCodeCheckCallback on a
 * CheckQRCodeProcessor, prepares a beep player from a raw resource and wires CameraPreview to the
 * surface, autofocus and preview callbacks. Those callbacks are field objects built with this
 * activity, and they can call checkQRCode and playSound. onResume turns the beep on only in normal
 * ringer mode and starts the scan frame; onDestroy releases the processor and the player.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.groupchat.api.CheckQRCodeCallback;
import com.veltezo.groupchat.api.CheckQRCodeProcessor;
import com.veltezo.groupchat.api.CheckQRCodeTask;
import com.veltezo.groupchat.api.JoinGroupProcessor;
import com.veltezo.groupchat.camera.CameraPreview;
import com.veltezo.groupchat.model.CheckQRCodeRequestInfo;
import com.veltezo.groupchat.view.QRCodeScanFrameView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.IOException;

/**
 * 扫描二维码界面
 *
 */
public class ScanQRCodeActivity extends Activity implements View.OnClickListener {
    // 对象
    final String TAG = ScanQRCodeActivity.class.getSimpleName();
    /**
     * Holds the last code passed to checkQRCode, even an empty one.
     */
    String qrCodeString;
    /**
     * Holds this activity, used as the context for the processor and the camera.
     */
    Context context;
    // UI
    private ImageView backButton;
    // 页面左标题
    private TextView titleView;
    // 页面右标题
    private TextView subtitleView;
    // 点亮闪光灯按钮
    private ImageView torchButton;
    // 扫面框
    QRCodeScanFrameView scanFrame;

    // 照相机
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    // 管理对象
    CheckQRCodeProcessor checkProcessor;
    private CheckQRCodeCallback scanListener;
    CameraPreview cameraManager;

    // 播放声音
    MediaPlayer beepPlayer;
    /**
     * Full volume on both channels of the beep.
     */
    private final float beepVolume = 1.0f;

    // 震动
    private final long vibrateDuration = 200L;

    // 加入群聊
    JoinGroupProcessor scanProcessor = null;

    /**
     * 扫码二维码结果之后的回调
     */
    JoinGroupResultCallback frameCallback = new JoinGroupResultCallback(this, (byte) 0);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.iv_qr_code_back:
            // 返回按钮
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        context = this;

        titleView = (TextView) findViewById(R.id.tv_qr_code_title);
        subtitleView = (TextView) findViewById(R.id.tv_qr_code_subtitle);
        subtitleView.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.iv_qr_code_back);
        torchButton = (ImageView) findViewById(R.id.iv_qr_code_torch);
        scanFrame = (QRCodeScanFrameView) findViewById(R.id.view_scan_frame);
        surfaceView = (SurfaceView) findViewById(R.id.sv_qr_code_camera);
        surfaceHolder = surfaceView.getHolder();

        titleView.setText(R.string.join_group);
        backButton.setOnClickListener(this);

        // 隐藏闪光灯按钮
        torchButton.setVisibility(View.INVISIBLE);

        // 加入群即时聊天的回调
        checkProcessor = new CheckQRCodeProcessor(context);
        scanListener = new QRCodeCheckCallback(this);
        checkProcessor.registerListener(scanListener);

        // 设置提示声
        if (beepEnabled) {
            if (beepPlayer == null) {
                // Lets the volume keys adjust the music stream, which the beep plays on, while
                // this screen is in front.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                beepPlayer = new MediaPlayer();
                beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                beepPlayer.setOnCompletionListener(completionListener);
                AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
                try {
                    // Only the beep's byte range within the raw resource file is given to the
                    // player, and the descriptor is closed once the player has it.
                    beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                    file.close();
                    beepPlayer.setVolume(beepVolume, beepVolume);
                    beepPlayer.prepare();
                } catch (IOException exception) {
                    // If preparation fails the player is released and set to null, so playSound
                    // skips the beep.
                    beepPlayer.release();
                    beepPlayer = null;
                }
            }
        }

        // 初始化camera
        cameraManager = new CameraPreview(context, surfaceHolder);
        cameraManager.setSurfaceCallback(surfaceCallback);
        cameraManager.setAutoFocusCallback(autoFocusCallback);
        cameraManager.setPreviewCallback(previewCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the processor and the beep player when the screen is destroyed.
        if (checkProcessor != null) {
            checkProcessor.destroy();
        }

        if (beepPlayer != null) {
            beepPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes both turn the beep off; vibration is not affected.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            beepEnabled = false;
        } else {
            beepEnabled = true;
        }

        // Turns the scan frame on each time the screen comes to the front.
        scanFrame.setScanning(true);
    }

    /**
     * 创建surfaceview的回调
     *
     * */
    private SurfaceHolder.Callback surfaceCallback = new ScanSurfaceCallback(this);

    /**
     * 创建surfaceview确认对焦后的回调
     *
     * */
    private Camera.AutoFocusCallback autoFocusCallback = new ScanAutoFocusCallback(this);

    /**
     * 创建surfaceview预览的回调
     *
     * */
    private Camera.PreviewCallback previewCallback = new ScanPreviewCallback(this);

    // 声音播放
    boolean beepEnabled = true;
    // 震动
    boolean vibrateEnabled = true;

    /**
     * 向服务器校验扫描到的二维码
     */
    void checkQRCode(String qrCode) {
        // The code is stored before the checks, so it is kept even when nothing is sent.
        qrCodeString = qrCode;
        // A missing processor or an empty code only writes a debug log.
        if (checkProcessor != null && !StringUtils.isEmpty(qrCode)) {
            CheckQRCodeProcessor processor = checkProcessor;
            if (!StringUtils.isEmpty(qrCode)) {
                CheckQRCodeRequestInfo requestInfo = new CheckQRCodeRequestInfo();
                // The session id here is the app key from AppSettings, not the stored group chat
                // token.
                requestInfo.setSessionID(AppSettings.getAppKey());
                requestInfo.setQrCodeString(qrCode);
                // Runs asynchronously, and its result goes to the QRCodeCheckCallback registered
                // in onCreate.
                new CheckQRCodeTask(processor).execute(requestInfo);
            }
        } else {
            Logger.debug(TAG, "checkQRCode:mCheckQRCodeProcessor = null or qrcode = null");
        }
    }

    void playSound() {
        // Beeps only when the ringer mode allowed it and the player was prepared; vibrateEnabled
        // is not changed in this class, so every call also vibrates for 200 ms.
        if (beepEnabled && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrateEnabled) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateDuration);
        }
    }

    /**
     * Set at construction, before onCreate passes it to the beep player.
     */
    private MediaPlayer.OnCompletionListener completionListener = new PlayerRestartListener(this);
}
