/*
 * Builds the absolute URL for the group chat endpoints from the scheme flag in settings, a cached
 * host value and a fixed prefix.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.http.request.HttpMethod;

/**
 * 群聊主要Api前缀
 *
 */
public final class GroupApiRequest extends ApiUrl {
    
    protected GroupApiRequest(String path, HttpMethod method) {
        super(path, method, true);
        StringBuilder builder;
        if (GroupChatSettings.enabled) {
            builder = new StringBuilder("https://");
        } else {
            builder = new StringBuilder("http://");
        }
        builder.append(GroupChatSettings.getCachedKey());
        builder.append("/iapi/appserver/view").append(getPath());
        url = builder.toString();
    }
}
