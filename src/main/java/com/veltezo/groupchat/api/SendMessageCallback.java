/*
 * Receives a send result keyed by the message key given to sendMessage, so replies can be matched
 * to messages.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.SendMessageResponse;

/**
 * 发消息接口
 */
public interface SendMessageCallback {

    void onSuccess(String msgKey, SendMessageResponse result);

    void onError(String msgKey, int errorCode);

}
