/*
 * Detail data for one group product, extending ProductDetailBaseInfo with location, price,
 * promotion, cashback, remark, route and agency fields. With ignoreUnknown set, Jackson 1.x skips
 * JSON properties that have no matching setter here instead of failing. Three inherited accessor
 * pairs are overridden to read and write fields declared in this class: the booking help URL, the
 * raw recommendation array and the recommendation abstract. The setters for those pairs therefore
 * do not write the parent's own storage.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import com.veltezo.selfdriving.model.Ad;
import com.veltezo.selfdriving.model.entity.remark.GroupProductRemark;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 跟团游产品详情返回参数实体，可通过JackSon反序列化得到
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupProductDetailInfo extends ProductDetailBaseInfo {
    /**
     * Backing field for the overridden recommendation abstract accessors;
     * getRecommendationAbstract returns this and does not consult the parent's value.
     */
    private String recommendationAbstract2;

    /**
     * Holds the array reference passed to setRawRecommendation as is, so later edits to that array
     * show through getRawRecommendation.
     */
    private String[] rawRecommendation2;

    private String bookHelpUrl2;

    private int productSource;

    private String promotionDesc;

    private int couponback;

    private int isAround;

    /**
     * A float keeps about seven significant digits, so a coordinate such as 116.397128 comes back
     * as roughly 116.39713.
     */
    private float lat;

    private float lng;

    /**
     * Reads 0 until set, like every int field here, so an unset price and a real price of 0 look
     * the same.
     */
    private int defaultPrice;

    private GroupProductRemark remarkOne;

    private List<Promotion> promotion;

    private String cashbackText;

    private String cashbackDescription;

    private List<Recommendation> recommendation;

    private Ad ad;

    private String productSubTypeScreenDesc;

    /**
     * 跟团游行程安排
     */
    private List<GroupRouteInfo> routeinfoList;

    /**
     * 跟团游行程安排详情链接
     */
    private String routeinfoDetailUrl;

    /**
     * Separate from routeinfoList: its elements are RouteInfo, not GroupRouteInfo, and the two
     * lists are set and read independently.
     */
    private List<RouteInfo> retailRouteinfoList;

    private TravelAgencyDetailInfo travelAgencyDetail;

    public Ad getAd() {
        return ad;
    }

    /**
     * Returns bookHelpUrl2 instead of calling super, so the inherited value is ignored;
     * setBookHelpUrl is the only method here that changes it.
     */
    @Override
    public String getBookHelpUrl() {
        return bookHelpUrl2;
    }

    public String getCashbackDescription() {
        return cashbackDescription;
    }

    public String getCashbackText() {
        return cashbackText;
    }

    public int getCouponback() {
        return couponback;
    }

    public int getDefaultPrice() {
        return defaultPrice;
    }

    public int getIsAround() {
        return isAround;
    }

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }

    public int getProductSource() {
        return productSource;
    }

    public String getProductSubTypeScreenDesc() {
        return productSubTypeScreenDesc;
    }

    public List<Promotion> getPromotion() {
        return promotion;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    @Override
    public String[] getRawRecommendation() {
        return rawRecommendation2;
    }

    public List<Recommendation> getRecommendation() {
        return recommendation;
    }

    @Override
    public String getRecommendationAbstract() {
        return recommendationAbstract2;
    }

    public GroupProductRemark getRemarkOne() {
        return remarkOne;
    }

    public List<RouteInfo> getRetailRouteinfoList() {
        return retailRouteinfoList;
    }

    public String getRouteinfoDetailUrl() {
        return routeinfoDetailUrl;
    }

    public List<GroupRouteInfo> getRouteinfoList() {
        return routeinfoList;
    }

    public TravelAgencyDetailInfo getTravelAgencyDetail() {
        return travelAgencyDetail;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    /**
     * Jackson binds a bookHelpUrl property through this setter, which stores it in bookHelpUrl2.
     * This override pairs with getBookHelpUrl, and the two must be changed together.
     */
    @Override
    public void setBookHelpUrl(String bookHelpUrl) {
        this.bookHelpUrl2 = bookHelpUrl;
    }

    public void setCashbackDescription(String cashbackDescription) {
        this.cashbackDescription = cashbackDescription;
    }

    public void setCashbackText(String cashbackText) {
        this.cashbackText = cashbackText;
    }

    public void setCouponback(int couponback) {
        this.couponback = couponback;
    }

    public void setDefaultPrice(int defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public void setIsAround(int isAround) {
        this.isAround = isAround;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public void setProductSource(int productSource) {
        this.productSource = productSource;
    }

    public void setProductSubTypeScreenDesc(String productSubTypeScreenDesc) {
        this.productSubTypeScreenDesc = productSubTypeScreenDesc;
    }

    public void setPromotion(List<Promotion> promotion) {
        this.promotion = promotion;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    @Override
    public void setRawRecommendation(String[] rawRecommendation) {
        this.rawRecommendation2 = rawRecommendation;
    }

    public void setRecommendation(List<Recommendation> recommendation) {
        this.recommendation = recommendation;
    }

    /**
     * Writes recommendationAbstract2 only. If this setter and getRecommendationAbstract stopped
     * overriding in step, a value set here would not come back from the getter.
     */
    @Override
    public void setRecommendationAbstract(String recommendationAbstract) {
        this.recommendationAbstract2 = recommendationAbstract;
    }

    public void setRemarkOne(GroupProductRemark remarkOne) {
        this.remarkOne = remarkOne;
    }

    public void setRetailRouteinfoList(List<RouteInfo> retailRouteinfoList) {
        this.retailRouteinfoList = retailRouteinfoList;
    }

    public void setRouteinfoDetailUrl(String routeinfoDetailUrl) {
        this.routeinfoDetailUrl = routeinfoDetailUrl;
    }

    public void setRouteinfoList(List<GroupRouteInfo> routeinfoList) {
        this.routeinfoList = routeinfoList;
    }

    public void setTravelAgencyDetail(TravelAgencyDetailInfo travelAgencyDetail) {
        this.travelAgencyDetail = travelAgencyDetail;
    }

}
