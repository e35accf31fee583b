/*
 * Holds another set of home request inputs: a session id, a client type, a version string and
 * oneWidth and oneHeight integers, all stored as given by the setters.
 */
package com.veltezo.selfdriving.model.entity.home;

public class HomeInputInfo {
    private String sessionID;
    private int clientType;
    /**
     * version is kept as a String, so any ordering or comparison of versions is left to the
     * caller; this class does no parsing.
     */
    private String version;
    private int oneWidth;
    private int oneHeight;

    public int getClientType() {
        return clientType;
    }

    public int getOneHeight() {
        return oneHeight;
    }

    public int getOneWidth() {
        return oneWidth;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getVersion() {
        return version;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setOneHeight(int oneHeight) {
        this.oneHeight = oneHeight;
    }

    public void setOneWidth(int oneWidth) {
        this.oneWidth = oneWidth;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
