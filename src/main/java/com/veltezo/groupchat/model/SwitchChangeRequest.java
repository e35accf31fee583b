package com.veltezo.groupchat.model;

/**
 * Request that switches the message prompt of a group. mute true turns the prompt off.
 */
public class SwitchChangeRequest {

    private long groupId;
    private String sessionId;
    private String userIdentity;
    private boolean mute;

    public long getGroupId() {
        return groupId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public boolean isMute() {
        return mute;
    }

    public void SetGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
