package com.veltezo.groupchat.config;

import com.veltezo.groupchat.session.GroupChatSettings;

public interface MediaMessageUrls {
    String sendMediaMessageUrl = "http://" + GroupChatSettings.getCachedKey()
                                    + "/iapi/appserver/view/sendMediaMessage";
}
