/*
 * Carries a session id string and a page number. The session id stays null and the page stays 0
 * until their setters run.
 */
package com.veltezo.selfdriving.model.entity.lastminute;

public class MyLastMinuteInputInfo {

    /**用户登录状态id*/
    private String sessionID;

    /**起始页数*/
    private int page;
    
    public int getPage() {
        return page;
    }
    public String getSessionID() {
        return sessionID;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
    

}
