/*
 * Builds a chat send request from the content, message key and group id, adds the identity and
 * session token read from GroupChatSettings, and records the key. It then starts a
 * ChatSendMessageTask, which reports the result against that key to the registered
 * SendMessageCallback.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.model.ChatSendMessaegRequest;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 发消息共通Processor
 */
public final class ChatMessageProcessor extends BaseProcessorV2<SendMessageCallback> {

    /**
     * Holds the key of the most recent send. Each sendMessage call overwrites it before starting
     * its task, and the task reads it when it reports.
     */
    String msgKey;

    public ChatMessageProcessor(Context context) {
        super(context);
    }

    public final void sendMessage(String content, String msgKey, long groupId) {
        ChatSendMessaegRequest info = new ChatSendMessaegRequest();
        info.setContent(content);
        info.setGroupId(groupId);// groupid
        info.setMsgKey(msgKey);
        info.setUserIdentity(GroupChatSettings.getCurrentIdentity());
        info.setSessionID(GroupChatSettings.getStoredToken());
        info.setMsgType(3);
        this.msgKey = msgKey;
        new ChatSendMessageTask(this).executeWithoutCache(info);
    }
}
