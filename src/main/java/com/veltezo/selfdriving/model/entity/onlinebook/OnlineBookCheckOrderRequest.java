/*
 * Holds the inputs for creating or checking a one-stop booking order: the session, the booking id,
 * the insurance ids, the flight and single-room ids, a coin amount, promotions, a start position,
 * a remark and a scheme. There is no logic. Each field has a plain getter and setter. The int
 * fields start at 0, and the String and List fields start at null until set.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import java.util.List;

/**
 * 一站式订单订单创建请求数据
 */
public class OnlineBookCheckOrderRequest {
    /**
     * Spelled sessionId here, while most request types in the order package use sessionID.
     */
    private String sessionId;
    /**
     * 预订id
     */
    private String bookId;
    /**
     * 预订流程中选择保险列表
     */
    private List<Integer> insureIdList;
    /**
     * 航班id
     */
    private int hotelFlightId;
    /**
     * 单房差id
     */
    private int singleRoomId;
    /**
     * 途游币
     */
    private int travelCoupon;
    /**
     * 促销列表
     */
    private List<PromotionInfo> promotionList;

    private int startPosId;
    private String remark;
    private int schemeId;

    public String getBookId() {
        return bookId;
    }

    public int getHotelFlightId() {
        return hotelFlightId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this request; the
     * result is null until setInsureIdList is called.
     */
    public List<Integer> getInsureIdList() {
        return insureIdList;
    }

    /**
     * Returns the same list object that setPromotionList stored, without copying it.
     */
    public List<PromotionInfo> getPromotionList() {
        return promotionList;
    }

    public String getRemark() {
        return remark;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSingleRoomId() {
        return singleRoomId;
    }

    public int getStartPosId() {
        return startPosId;
    }

    public int getTravelCoupon() {
        return travelCoupon;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setHotelFlightId(int hotelFlightId) {
        this.hotelFlightId = hotelFlightId;
    }

    public void setInsureIdList(List<Integer> insureIdList) {
        this.insureIdList = insureIdList;
    }

    public void setPromotionList(List<PromotionInfo> promotionList) {
        this.promotionList = promotionList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSingleRoomId(int singleRoomId) {
        this.singleRoomId = singleRoomId;
    }

    public void setStartPosId(int startPosId) {
        this.startPosId = startPosId;
    }

    public void setTravelCoupon(int travelCoupon) {
        this.travelCoupon = travelCoupon;
    }
}
