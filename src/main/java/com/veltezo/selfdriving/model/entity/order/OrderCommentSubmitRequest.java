/*
 * Carries a submitted order review: the session, order and review ids, the review text, the chosen
 * travel type and the rating entries.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.util.List;

public class OrderCommentSubmitRequest {
    private String sessionID; // 用户sessionID
    private int orderId; // 订单ID
    private int remarkId; // 点评ID
    /**
     * Stored as given; the word limits sent in OrderCommentInforResponse are not applied in this
     * class.
     */
    private String content; // 点评内容
    private int travelTypeId; // 出游类型ID
    /**
     * The entries are Strings, unlike the OrderCommentRatingResponse objects in the form response,
     * so each rating must be put in text form before it goes into the list. The list is null until
     * set.
     */
    private List<String> remarkDetail; // 评分维度

    public String getContent() {
        return content;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<String> getRemarkDetail() {
        return remarkDetail;
    }

    public int getRemarkId() {
        return remarkId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public int getTravelTypeId() {
        return travelTypeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRemarkDetail(List<String> remarkDetail) {
        this.remarkDetail = remarkDetail;
    }

    public void setRemarkId(int remarkId) {
        this.remarkId = remarkId;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setTravelTypeId(int travelTypeId) {
        this.travelTypeId = travelTypeId;
    }
}
