/*
 * Implements the group chat API's MessageHistoryListener for GroupChatService and keeps a
 * reference to the service. A history result or failure triggers no action here.
 */
package com.veltezo.groupchat.service;

import com.veltezo.groupchat.model.MessageHistoryResponse;

/**
 * Message history request listener
 */
final class MessageHistoryListener implements
        com.veltezo.groupchat.api.MessageHistoryListener {

    final GroupChatService service;

    MessageHistoryListener(GroupChatService service) {
        this.service = service;
    }

    @Override
    public final void onHistoryLoaded(MessageHistoryResponse data) {

    }

    @Override
    public final void onHistoryFailed() {

    }

}
