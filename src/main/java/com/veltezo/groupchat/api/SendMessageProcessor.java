/*
 * Builds a text message request from the content, key and group id, adds the identity and session
 * token from GroupChatSettings, and records the key. It then starts a SendMessageTask that reports
 * back to the SendMessageCallback.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.model.SendMessageRequest;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 发消息共通Processor
 */
public final class SendMessageProcessor extends BaseProcessorV2<SendMessageCallback> {

    /**
     * Holds the key of the most recent send. Each call overwrites it before starting its task, and
     * the task reads it when it reports.
     */
    String msgKey;

    public SendMessageProcessor(Context context) {
        super(context);
    }

    public final void sendMessage(String content, String msgKey, long groupId) {
        SendMessageRequest info = new SendMessageRequest();
        info.setContent(content);
        info.setGroupId(groupId);// groupid
        info.setMsgKey(msgKey);
        // Unlike ChatMessageProcessor, this request sets no message type.
        info.setUserIdentity(GroupChatSettings.getCurrentIdentity());
        info.setSessionID(GroupChatSettings.getStoredToken());
        this.msgKey = msgKey;
        new SendMessageTask(this).executeWithoutCache(info);
    }
}
