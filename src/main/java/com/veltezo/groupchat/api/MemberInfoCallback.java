/*
 * Receives one member's info, or a failure signal with no details.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.GroupMemberInfo;

/**
 * 获取用户信息
 */
public interface MemberInfoCallback {

    void onSuccess(GroupMemberInfo result);

    void onError();
}
