/*
 * Receives a QR code check's parsed response, or a failure signal with no details.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.CheckQRCodeResponse;

/**
 * 从二维码进入群聊
 */
public interface CheckQRCodeCallback {

	void onSuccess(CheckQRCodeResponse checkQRCodeResponse);

	void onError();
}
