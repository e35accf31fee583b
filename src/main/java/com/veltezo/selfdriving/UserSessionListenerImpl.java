/*
 * Session callbacks registered with SessionProcessor in VeltezoApplication.onCreate. A failed or
 * invalid session clears chat online status and the current group member. An activated session id
 * becomes the AppSettings app key, which logActivation later sends as the session id, unless it is
 * null or "0".
 */
package com.veltezo.selfdriving;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.processor.SessionListener;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.PreferenceUtils;

final class UserSessionListenerImpl implements SessionListener {

    final VeltezoApplication application;

    UserSessionListenerImpl(VeltezoApplication application) {
        this.application = application;
    }

    @Override
    public final void onSessionFailed() {
        ChatDatabaseHelper.clearOnlineStatus(this.application.getApplicationContext());
        GroupChatSettings.setCurrentMember((GroupMemberInfo) null);
    }

    @Override
    public final void onSessionActivated(String sessionId) {
        if (sessionId != null && !sessionId.equals("0")) {
            AppSettings.setAppKey(sessionId);
        }
    }

    @Override
    public final void onSessionQueried(boolean isValid) {
        // The state is saved before the validity check, so both valid and invalid results persist,
        // with empty strings for the other two values.
        PreferenceUtils.saveSessionState(isValid, "", "");
        if (!isValid) {
            ChatDatabaseHelper.clearOnlineStatus(this.application.getApplicationContext());
            GroupChatSettings.setCurrentMember((GroupMemberInfo) null);
        }
    }
}
