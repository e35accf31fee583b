/*
 * Receives the user's full group list response, or a failure with no details.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.UserGroupInfoResponse;

/**
 * 获取所有群信息
 */
public interface UserGroupInfoCallback {

    void onSuccess(UserGroupInfoResponse result);

    void onError();

}
