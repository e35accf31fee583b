/*
 * Carries the parameters of a request for the user's own reviews: a session id, page number and
 * page size, all stored without checks.
 */
package com.veltezo.selfdriving.model.entity.remark;

/**
 * 我的评论数据列表请求参数
 */
public class MyRemarkRequest {

    //sessionId
    private String sessionID;

    //页码
    private int page;

    //每页数量
    private int limit;

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    /**
     * The property name is sessionID, matching the capitalised field.
     */
    public String getSessionID() {
        return sessionID;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
