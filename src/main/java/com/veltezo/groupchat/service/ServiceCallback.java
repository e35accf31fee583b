/*
 * Implements SwitchChangeCallback while holding a GroupChatService reference, and defines no
 * methods of its own.
 */
package com.veltezo.groupchat.service;

import com.veltezo.groupchat.api.SwitchChangeCallback;

/**
 * Switch change listener
 */
final class ServiceCallback implements SwitchChangeCallback {

    final GroupChatService service;

    ServiceCallback(GroupChatService service) {
        this.service = service;
    }
}
