package com.veltezo.groupchat.util;

import com.veltezo.groupchat.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the history entries the chat can show: text 0, image 1, voice 2, self-introduction 3 and
 * system line 4.
 */
public final class MessageFilter {

    private MessageFilter() {
    }

    public static List<MessageInfo> filterDisplayableMessages(List<MessageInfo> messages) {
        List<MessageInfo> result = new ArrayList<MessageInfo>();
        if (messages != null) {
            for (MessageInfo message : messages) {
                if (message.getMessageType() >= 0 && message.getMessageType() <= 4) {
                    result.add(message);
                }
            }
        }
        return result;
    }
}
