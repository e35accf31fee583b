/*
 * Receives the updated member data after a user edit, or a failure with no details.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.GroupMemberInfo;

/**
 * 修改用户信息
 */
public interface EditUserCallback {

    void onSuccess(GroupMemberInfo member);

    void onError();
}
