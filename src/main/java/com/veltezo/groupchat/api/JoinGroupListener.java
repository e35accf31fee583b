package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.JoinGroupInfoResponse;

/**
 * Join group listener.
 */
public interface JoinGroupListener {
    /**
     * Be called when get join group data succeeded.
     */
    void onJoinGroupInfo(JoinGroupInfoResponse joinGroupInfoResponse);
}
