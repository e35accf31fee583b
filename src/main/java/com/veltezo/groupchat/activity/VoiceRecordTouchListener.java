/*
 * Drives hold-to-talk recording on the chat screen. Pressing starts a recording into a new .m4a
 * file. Moving changes the hint depending on how far the finger has risen. Releasing either
 * discards the file or sends it. The press time is kept in the activity's lastSyncId and the file
 * path in draftText; both reset to -1 and empty when the gesture ends. Every event is consumed.
 */
package com.veltezo.groupchat.activity;

import android.view.MotionEvent;
import android.view.View;

import com.veltezo.groupchat.audio.RecorderState;
import com.veltezo.groupchat.util.StorageDirs;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;

import java.io.File;

final class VoiceRecordTouchListener implements View.OnTouchListener {
    
    final GroupChattingActivity activity;
    
    VoiceRecordTouchListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View arg0, MotionEvent event) {
        Logger.verbose(GroupChattingActivity.logTag, "mRecodeStateView:onTouch:event = " + event.getAction());
        // getY is relative to the touched view, so a finger above it gives a negative value; more
        // than 300 pixels above means cancel.
        float screenY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(activity.chatAdapter != null){
                    activity.chatAdapter.release();
                    activity.chatAdapter.notifyDataSetChanged();
                }
                
                long now = System.currentTimeMillis();
                // The press time serves as both the start time and the file name: 1234 gives
                // <recorder dir>/1234.m4a.
                activity.lastSyncId = now;
                activity.draftText = StorageDirs.getRecorderDir() + "/" + activity.lastSyncId + ".m4a";
                Logger.verbose(GroupChattingActivity.logTag, "mRecodeStateView:onTouch:mRecoderFileName = " + activity.draftText);

                // If the file cannot be created, nothing starts; the later release then finds no
                // running recording and deletes the path if it exists.
                boolean fileCreated = StorageDirs.createFileIfAbsent(StorageDirs.getRecorderDir(), activity.lastSyncId + ".m4a");
                if (fileCreated) {
                    boolean isStart = activity.chatController.prepare(activity.draftText);
                    // start is tried only after prepare succeeds. On failure only a warning is
                    // logged, and the recording bar stays hidden.
                    if (isStart && activity.chatController.start()) {
                        activity.bottomBar.setVisibility(View.VISIBLE);
                        activity.holdToTalkButton.setText(R.string.GroupChattingActivity_release_send);
                    } else {
                        Logger.warn(GroupChattingActivity.logTag, "mRecodeStateView:onTouch:mRecoderManager:start fail");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.verbose(GroupChattingActivity.logTag, "mRecodeStateView:onTouch:mRecoderManager:state = " + activity.chatController.getState());
                activity.holdToTalkButton.setText(R.string.GroupChattingActivity_press_to_talk);
                // 结束进度条
                activity.uiHandler.sendEmptyMessageDelayed(9, 500);
                // Only a running recording is judged; otherwise the draft file is simply deleted.
                if (activity.chatController.getState() == RecorderState.START) {
                    activity.chatController.stop();
                    long createTime = System.currentTimeMillis();
                    // A release more than 300 pixels above the view deletes the recording without
                    // sending it.
                    if (-screenY > 300.0F) {
                        StorageDirs.deleteFile(activity.draftText);
                    } else if (activity.lastSyncId == -1 || createTime - activity.lastSyncId < 500) {
                        Logger.debug(GroupChattingActivity.logTag, "time elaps:" + (createTime - activity.lastSyncId));
                        activity.hintView.setText(R.string.VoiceTimeTooShort);
                        activity.moreButton.setImageResource(R.drawable.dialog_pic_bg);
                        StorageDirs.deleteFile(activity.draftText);
                    } else {
                        // The duration rounds up by adding one after integer division: 2300 ms
                        // gives 2 + 1 = 3, and exactly 2000 ms also gives 3.
                        int duration = (int) ((createTime - activity.lastSyncId) / 1000 + 1);
                        activity.sendAudioMessage(activity.draftText, duration);
                    }
                    // Cleared so the next press starts from a fresh time and path.
                    activity.lastSyncId = -1;
                    activity.draftText = "";
                } else {
                    File file = new File(activity.draftText);
                    if (file.exists()) {
                        file.delete();
                    }
                    activity.lastSyncId = -1;
                    activity.draftText = "";
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The gesture was taken away: recording stops and the draft is discarded.
                activity.holdToTalkButton.setText(R.string.GroupChattingActivity_press_to_talk);
                activity.uiHandler.sendEmptyMessageDelayed(9, 500);
                if (activity.chatController.getState() == RecorderState.START) {
                    activity.chatController.stop();
                }
                File draftFile = new File(activity.draftText);
                if (draftFile.exists()) {
                    draftFile.delete();
                }
                activity.lastSyncId = -1;
                activity.draftText = "";
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving changes only the hint and icon; the decision to cancel is made again from
                // the release position.
                if (-screenY > 300.0F) {
                    activity.hintView.setText(R.string.GroupChattingActivity_cancel_send);
                    activity.moreButton.setImageResource(R.drawable.voice_delete);
                } else {
                    activity.hintView.setText(R.string.GroupChattingActivity_slide_to_cancel);
                    activity.moreButton.setImageResource(R.drawable.voice_rcd_hint_rcding);
                }
                break;
        }
        return true;
    }
}
