/*
 * Drives voice recording from touch events on the record button, using the activity's fields as
 * shared state: lastMsgId holds the start time in milliseconds, or -1 when idle, and pendingText
 * holds the recording file path. Down creates the file and starts the recorder. Move swaps the
 * hint and image by how far the finger is above the button. Up either discards the file, rejects a
 * clip that is too short, or sends it, and cancel always discards. Each ending resets both fields
 * and schedules message 8, which hides the input container after 500 ms.
 */
package com.veltezo.groupchat.activity;

import android.view.MotionEvent;
import android.view.View;

import com.veltezo.groupchat.audio.RecorderState;
import com.veltezo.groupchat.util.StorageDirs;
import com.veltezo.selfdriving.log.Logger;

import java.io.File;

/**
 * 录制语音按键监听器
 */
final class InterestVoiceRecordTouchListener implements View.OnTouchListener {
    final InterestGroupChattingActivity activity;

    InterestVoiceRecordTouchListener(InterestGroupChattingActivity interestGroupChattingActivity) {
        activity = interestGroupChattingActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Logger.verbose(InterestGroupChattingActivity.TAG, "mRecodeStateView:onTouch:event = " + event.getAction());
        float yPos = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下
                if (activity.messageAdapter != null) {
                    // The adapter is released and redrawn before a new recording begins.
                    activity.messageAdapter.release();
                    activity.messageAdapter.notifyDataSetChanged();
                }
                // The start time also names the file, e.g. 1700000000123 gives "<recorder
                // dir>/1700000000123.m4a", and later serves as the base for the clip duration.
                activity.lastMsgId = System.currentTimeMillis();
                activity.pendingText = StorageDirs.getRecorderDir() + "/" + activity.lastMsgId + ".m4a";
                Logger.verbose(InterestGroupChattingActivity.TAG, "mRecodeStateView:onTouch:mRecoderFileName = "
                        + activity.pendingText);
                // If the file cannot be created, or the recorder fails to prepare or start, the
                // input container stays hidden. The recorder state is then not START, so the up
                // event deletes the file.
                if (StorageDirs.createFileIfAbsent(StorageDirs.getRecorderDir(), activity.lastMsgId + ".m4a")) {
                    if (activity.mediaUploader.prepare(activity.pendingText)
                            && activity.mediaUploader.start()) {
                        activity.inputContainer.setVisibility(View.VISIBLE);
                        activity.voiceInputButton.setText(2131100528);
                    } else {
                        Logger.warn(InterestGroupChattingActivity.TAG,
                                "mRecodeStateView:onTouch:mRecoderManager:start fail");
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the button, so a finger more than 300 pixels above its top
                // gives yPos below -300 and selects the cancel hint and image.
                if (-yPos > 300.0F) {
                    activity.inputHint.setText(2131099799);
                    activity.background.setImageResource(2130837644);
                } else {
                    activity.inputHint.setText(2131101416);
                    activity.background.setImageResource(2130837647);
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.verbose(InterestGroupChattingActivity.TAG,
                        "mRecodeStateView:onTouch:mRecoderManager:state = " + activity.mediaUploader.getState());
                activity.voiceInputButton.setText(2131101000);
                activity.uiHandler.sendEmptyMessageDelayed(8, 500);
                if (activity.mediaUploader.getState() == RecorderState.START) {
                    activity.mediaUploader.stop();
                    long endTime = System.currentTimeMillis();
                    // The same 300-pixel test as in the move case decides whether release cancels
                    // the recording.
                    if (-yPos > 300.0F) {
                        //取消录音，删除文件
                        StorageDirs.deleteFile(activity.pendingText);
                    } else {
                        // Clips shorter than 500 ms are rejected. The duration in seconds is
                        // truncated and then raised by one, e.g. 2400 ms gives 2 + 1 = 3, and 500
                        // ms gives 0 + 1 = 1.
                        if (activity.lastMsgId != -1 && endTime - activity.lastMsgId >= 500) {
                            InterestGroupChattingActivity.sendAudioMessage(activity, activity.pendingText,
                                    (int) ((endTime - activity.lastMsgId) / 1000) + 1);
                        } else {
                            //时间太短
                            Logger.debug(InterestGroupChattingActivity.TAG, "time elaps:" + (endTime
                                    - activity.lastMsgId));
                            activity.inputHint.setText(2131101076);
                            activity.background.setImageResource(2130837648);
                            StorageDirs.deleteFile(activity.pendingText);
                        }
                    }
                    // Resetting both fields after every ending lets the next press start from the
                    // idle state.
                    activity.lastMsgId = -1;
                    activity.pendingText = "";
                } else {
                    // When the recorder never reached START, any file made on down is removed.
                    File audioFile = new File(activity.pendingText);
                    if (audioFile.exists()) {
                        audioFile.delete();
                    }
                    activity.lastMsgId = -1;
                    activity.pendingText = "";
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The gesture was taken away, so the recording is discarded.
                activity.voiceInputButton.setText(2131101000);
                activity.uiHandler.sendEmptyMessageDelayed(8, 500);
                if (activity.mediaUploader.getState() == RecorderState.START) {
                    activity.mediaUploader.stop();
                }
                // The file is removed whether or not recording had started.
                File cancelledFile = new File(activity.pendingText);
                if (cancelledFile.exists()) {
                    cancelledFile.delete();
                }
                activity.lastMsgId = -1;
                activity.pendingText = "";
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the button keeps receiving the move and up
        // events of the same gesture.
        return true;
    }
}
