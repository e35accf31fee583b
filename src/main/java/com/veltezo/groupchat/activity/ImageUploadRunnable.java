/*
 * Builds the upload input for one picture file and hands it to a MediaUploadTask on AsyncTask's
 * serial executor, so uploads queued there run one at a time in the order they were submitted.
 */
package com.veltezo.groupchat.activity;

import android.os.AsyncTask;

import com.veltezo.groupchat.audio.MediaUploadTask;
import com.veltezo.groupchat.audio.UploadListener;
import com.veltezo.groupchat.model.MediaUploadInputInfo;

import java.io.File;

/**
 * Uploads a picture message (media type 1) of a chat screen; the screen's media listener stores
 * the outcome under the message key.
 */
final class ImageUploadRunnable implements Runnable {

    private final long groupId;
    private final File file;
    private final String msgKey;
    private final UploadListener listener;

    /**
     * Each constructor copies the group id when it is called, so a later change to the activity's
     * groupId does not move this upload; the listener type follows the screen.
     */
    ImageUploadRunnable(GroupChattingActivity activity, File file, String msgKey) {
        this.groupId = activity.groupId;
        this.file = file;
        this.msgKey = msgKey;
        this.listener = new AudioSendListener(activity, msgKey);
    }

    ImageUploadRunnable(InterestGroupChattingActivity activity, File file, String msgKey) {
        this.groupId = activity.groupId;
        this.file = file;
        this.msgKey = msgKey;
        this.listener = new AudioUploadCallback(activity, msgKey);
    }

    @Override
    public final void run() {
        MediaUploadInputInfo info = new MediaUploadInputInfo();
        info.setPath(file.getAbsolutePath());
        info.setMsgKey(msgKey);
        // The duration is 0 because a picture has no length.
        info.setMediaType(1);
        // The group id is sent as its decimal string.
        info.setGroupId(String.valueOf(groupId));
        info.setTime(0);
        MediaUploadTask uploadTask = new MediaUploadTask();
        uploadTask.setListener(listener);
        uploadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, info);
    }
}
