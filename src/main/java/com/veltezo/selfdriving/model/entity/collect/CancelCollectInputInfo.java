/*
 * Input for cancelling several favourites in one request: a session credential and a list of
 * product ids.
 */
package com.veltezo.selfdriving.model.entity.collect;

import java.util.List;

/**
 * 批量取消收藏产品，输入参数类
 *
 */
public class CancelCollectInputInfo {
    private String sessionID;                     // 用户凭证
    private List<Integer> productIds;             // 产品ID

    public List<Integer> getProductIds() {
        return productIds;
    }

    public String getSessionID() {
        return sessionID;
    }

    /**
     * Keeps the caller's list as is; null, empty and duplicate ids are all stored unchanged.
     */
    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
