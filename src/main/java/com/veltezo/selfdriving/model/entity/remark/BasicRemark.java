/*
 * Holds the fields that MyRemark and ProductRemark share by extending it, so a field added here
 * appears in both. These are the travel type id and name, the review time as a string, a
 * satisfaction score, a good-review flag, amounts of cash, coupons, points and travel vouchers,
 * the review text, a list of category-labelled SubRemark parts and a list of images. Every value
 * is stored and returned as given. Numbers default to 0, the flag to false, and strings and lists
 * to null.
 */
package com.veltezo.selfdriving.model.entity.remark;

import java.util.List;

/**
 * 基本评论信息
 */
public class BasicRemark {

    //旅游类型
    private int travelType;

    //旅游类型名称
    private String travelTypeName;

    //评价时间
    private String remarkTime;

    //满意度
    private int satisfaction;

    //优评
    private boolean goodMark;

    //现金数量
    private int moneyAmount;

    //优惠券数量
    private int couponAmount;

    //积分数量
    private int scoreAmount;

    //旅游卷数量
    private int travelCouponAmount;

    //子评论内容
    private List<SubRemark> subRemark;

    //图片列表
    private List<RemarkImage> images;

    // 评论内容
    private String content;

    public String getContent() {
        return content;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    /**
     * A get prefix on a boolean still yields the bean property goodMark.
     */
    public boolean getGoodMark() {
        return goodMark;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this review.
     */
    public List<RemarkImage> getImages() {
        return images;
    }

    public int getMoneyAmount() {
        return moneyAmount;
    }

    public String getRemarkTime() {
        return remarkTime;
    }

    /**
     * No range is enforced on the score; whatever was set is returned.
     */
    public int getSatisfaction() {
        return satisfaction;
    }

    public int getScoreAmount() {
        return scoreAmount;
    }

    public List<SubRemark> getSubRemark() {
        return subRemark;
    }

    public int getTravelCouponAmount() {
        return travelCouponAmount;
    }

    public int getTravelType() {
        return travelType;
    }

    public String getTravelTypeName() {
        return travelTypeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setGoodMark(boolean goodMark) {
        this.goodMark = goodMark;
    }

    public void setImages(List<RemarkImage> images) {
        this.images = images;
    }

    public void setMoneyAmount(int moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public void setRemarkTime(String remarkTime) {
        this.remarkTime = remarkTime;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setScoreAmount(int scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    public void setSubRemark(List<SubRemark> subRemark) {
        this.subRemark = subRemark;
    }

    public void setTravelCouponAmount(int travelCouponAmount) {
        this.travelCouponAmount = travelCouponAmount;
    }

    public void setTravelType(int travelType) {
        this.travelType = travelType;
    }

    public void setTravelTypeName(String travelTypeName) {
        this.travelTypeName = travelTypeName;
    }
}
