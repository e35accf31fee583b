/*
 * Fetches the user's group list by running a UserGroupInfoTask bound to this processor's listener.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.groupchat.model.UserGroupInfoRequest;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取所有群信息
 */
public final class UserGroupInfoProcessor extends BaseProcessorV2<UserGroupInfoCallback> {

    public UserGroupInfoProcessor(Context context) {
        super(context);
    }

    public final void fetchGroupList(UserGroupInfoRequest info) {
        // Runs through executeWithoutCache, unlike MemberInfoProcessor, which calls execute.
        new UserGroupInfoTask(this).executeWithoutCache(info);
    }
}
