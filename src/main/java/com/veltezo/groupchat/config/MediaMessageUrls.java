package com.veltezo.groupchat.config;

import com.veltezo.groupchat.session.GroupChatSettings;

public interface MediaMessageUrls {
    static String sendMediaMessageUrl() {
        return "https://" + GroupChatSettings.getCachedKey() + "/iapi/appserver/view/sendMediaMessage";
    }
}
