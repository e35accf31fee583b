/*
 * Input for changing notification options: a session ID, a token and a list of Notice entries,
 * each giving a type code and a state code.
 */
package com.veltezo.selfdriving.model.entity.notification;

import java.util.List;

public class OptionNotificationInputInfo {
    private String sessionID; // sessionID
    private String token; // 用户标识
    /**
     * Stored as passed, without a copy, and null until set. A caller that edits the list
     * afterwards changes what this object holds.
     */
    private List<Notice> noticeList; // 通知列表

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getToken() {
        return token;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
