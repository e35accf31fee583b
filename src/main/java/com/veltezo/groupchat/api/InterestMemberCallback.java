/*
 * Receives the interest group member response, or a failure signal with no details.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.GetInterestMemberResponse;

/**
 * 获取旅游兴趣
 */
public interface InterestMemberCallback {

    void onSuccess(GetInterestMemberResponse result);

    void onError();

}
