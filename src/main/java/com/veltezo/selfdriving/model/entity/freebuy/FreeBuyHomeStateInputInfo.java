/*
 * Request input holding a list of Integer product ids and a session id. The list is kept by
 * reference with no copy, and nothing checks it for null, emptiness, null elements or duplicates.
 */
package com.veltezo.selfdriving.model.entity.freebuy;

import java.util.List;

/**
 * 白拿首页的（首页入口去领取的状态）网络入参实体 Info
 */
public class FreeBuyHomeStateInputInfo{
    private List<Integer> productIdList;
    private String sessionId;

    public List<Integer> getProductIdList() {
        return productIdList;
    }

    public String getSessionID() {
        return sessionId;
    }

    public void setProductIdList(List<Integer> productIdList) {
        this.productIdList = productIdList;
    }

    public void setSessionID(String sessionId) {
        this.sessionId = sessionId;
    }
}
