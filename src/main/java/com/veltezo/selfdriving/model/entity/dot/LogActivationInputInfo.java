/*
 * Input for a statistics logging call, holding a partner id, a log type code, a session id and a
 * token. The session accessors are spelled getSessionID and setSessionID, with a capital ID, while
 * the field is sessionId, so callers must use that spelling.
 */
package com.veltezo.selfdriving.model.entity.dot;

/**
 * 统计打点入参实体Info
 *
 */
public class LogActivationInputInfo{
    private int partnerId;
    /**
     * 打点类型
     */
    private int logType;

    /**
     * Both strings are null until set, and nothing checks their format or emptiness.
     */
    private String sessionId;

    private String token;

    public int getLogType() {
        return logType;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setLogType(int type) {
        this.logType = type;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setSessionID(String sessionID) {
        this.sessionId = sessionID;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
