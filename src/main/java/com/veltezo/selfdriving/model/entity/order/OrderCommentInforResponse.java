/*
 * Holds the review form for an order: the review id, a product summary, the rewards granted for
 * writing a review, the rating dimensions, the travel types to choose from, and word-count limits.
 * Each field is read and written only through its plain getter and setter. Its int ids share their
 * types with the remarkId and travelTypeId fields of OrderCommentSubmitRequest.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * With ignoreUnknown set, Jackson skips JSON properties that have no matching field here instead
 * of throwing on the first one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderCommentInforResponse {
    private int remarkId; // 点评Id
    private int orderId;
    private String smallpic; // 小图
    private String productName; // 产品名称
    /**
     * Unlike the int productType in OrderCommentInforRequest, both productType and productPrice
     * are Strings here, so comparing them with int codes needs a conversion.
     */
    private String productType; // 产品Type
    private String productPrice; // 产品价格
    private String satisfaction; // 满意级别

    /**
     * All four reward amounts are ints that default to 0 when never set, so a stored 0 cannot be
     * told apart from a missing value.
     */
    private int couponAmount; //点评送优惠券额度
    private int travelCouponAmount; //点评送兔币数量
    private int moneyAmount; //点评送元余额
    private int scoreAmount; //点评送积分
    /**
     * These lists stay null rather than empty when they are never set, so callers must check for
     * null before iterating.
     */
    private List<OrderCommentRatingResponse> remarkDetail; // 评论维度
    private List<OrderCommentTravelType> travelType; // 出游类型

    /**
     * Both limits default to 0, and nothing here checks that the minimum is at most the maximum.
     */
    private int minWordsNumLimit;
    private int maxWordsNumLimit;

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getMaxWordsNumLimit() {
        return maxWordsNumLimit;
    }

    public int getMinWordsNumLimit() {
        return minWordsNumLimit;
    }

    public int getMoneyAmount() {
        return moneyAmount;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductType() {
        return productType;
    }

    public List<OrderCommentRatingResponse> getRemarkDetail() {
        return remarkDetail;
    }

    public int getRemarkId() {
        return remarkId;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public int getScoreAmount() {
        return scoreAmount;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public int getTravelCouponAmount() {
        return travelCouponAmount;
    }

    public List<OrderCommentTravelType> getTravelType() {
        return travelType;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setMaxWordsNumLimit(int maxWordsNumLimit) {
        this.maxWordsNumLimit = maxWordsNumLimit;
    }

    public void setMinWordsNumLimit(int minWordsNumLimit) {
        this.minWordsNumLimit = minWordsNumLimit;
    }

    public void setMoneyAmount(int moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRemarkDetail(List<OrderCommentRatingResponse> remarkDetail) {
        this.remarkDetail = remarkDetail;
    }

    public void setRemarkId(int remarkId) {
        this.remarkId = remarkId;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setScoreAmount(int scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }

    public void setTravelCouponAmount(int travelCouponAmount) {
        this.travelCouponAmount = travelCouponAmount;
    }

    public void setTravelType(List<OrderCommentTravelType> travelType) {
        this.travelType = travelType;
    }
}
