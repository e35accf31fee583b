/*
 * Receives a group member response; it declares no failure method.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.GroupMemberResponse;

/**
 * 获取群成员
 */
public interface GroupMemberCallback {

    void onSuccess(GroupMemberResponse result);

}
