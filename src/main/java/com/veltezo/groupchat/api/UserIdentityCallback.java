/*
 * Receives the user's identity response, or a failure with no details.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.UserIdentityResponse;

/**
 * 获取用户身份
 */
public interface UserIdentityCallback {

    void onSuccess(UserIdentityResponse result);

    void onError();

}
