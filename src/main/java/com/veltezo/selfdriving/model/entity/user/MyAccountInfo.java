/*
 * Response body for the personal account page: a nickname, a star level with its description, a
 * coupon link, the nested UserProfile, counts for favorites and for orders awaiting comment,
 * signing and travel, and cash, coupon and travel coupon values. The seven Integer fields start at
 * 0, so an account with no data reads as zero, and star, a primitive int, also starts at 0.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 用户个人信息类
 * 
 */

public class MyAccountInfo {

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 星级
     */
    private int star;

    /**
     * 星级名称
     */
    private String starDesc;

    /**
     * 优惠券跳转链接
     */
    private String travelCouponH5Url;

    /**
     * 用户信息
     */
    private UserProfile userProfile;

    /**
     * 收藏数量
     */
    private Integer favoriteCount = 0;

    /**
     * 待评价数量
     */
    private Integer toCommentOrdersCount = 0;

    /**
     * 待签收数量
     */
    private Integer toSignOrdersCount = 0;

    /**
     * 待游玩数量
     */
    private Integer toTravelOrdersCount = 0;

    /**
     * 奖金
     */
    private Integer cashValue = 0;

    /**
     * 优惠券数量
     */
    private Integer couponValue = 0;
    
    /**
     * 旅行优惠券
     */
    private Integer travelCouponValue = 0;

    /**
     * Returns the boxed Integer, so after setCashValue(null) this returns null and unboxing it
     * into an int throws NullPointerException; the same holds for the other six Integer getters.
     */
    public Integer getCashValue() {
        return cashValue;
    }

    public Integer getCouponValue() {
        return couponValue;
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStar() {
        return star;
    }

    public String getStarDesc() {
        return starDesc;
    }

    public Integer getToCommentOrdersCount() {
        return toCommentOrdersCount;
    }

    public Integer getToSignOrdersCount() {
        return toSignOrdersCount;
    }

    public Integer getToTravelOrdersCount() {
        return toTravelOrdersCount;
    }

    public String getTravelCouponH5Url() {
        return travelCouponH5Url;
    }

    public Integer getTravelCouponValue() {
        return travelCouponValue;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * Accepts null, which replaces the 0 default; no setter here checks ranges, so a negative
     * count is stored as given.
     */
    public void setCashValue(Integer cashValue) {
        this.cashValue = cashValue;
    }

    public void setCouponValue(Integer couponValue) {
        this.couponValue = couponValue;
    }

    public void setFavoriteCount(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStarDesc(String starDesc) {
        this.starDesc = starDesc;
    }

    public void setToCommentOrdersCount(Integer toCommentOrdersCount) {
        this.toCommentOrdersCount = toCommentOrdersCount;
    }

    public void setToSignOrdersCount(Integer toSignOrdersCount) {
        this.toSignOrdersCount = toSignOrdersCount;
    }

    public void setToTravelOrdersCount(Integer toTravelOrdersCount) {
        this.toTravelOrdersCount = toTravelOrdersCount;
    }

    public void setTravelCouponH5Url(String travelCouponH5Url) {
        this.travelCouponH5Url = travelCouponH5Url;
    }

    public void setTravelCouponValue(Integer travelCouponValue) {
        this.travelCouponValue = travelCouponValue;
    }

    /**
     * The UserProfile is kept by reference and stays null until this is called.
     */
    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

}
