/*
 * Holds the base details of one product as read from JSON by the Jackson 1.x mapper
 * (org.codehaus.jackson). These details are counts, prices, product names, links for H5 pages,
 * images and the dates that can be picked for booking. Each of the 23 fields has one plain getter
 * and one plain setter, with no checks and no defaults. A field the payload never sets therefore
 * reads as 0, false or null, and a real zero cannot be told apart from a missing key.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import com.veltezo.selfdriving.model.Image;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * With ignoreUnknown set to true, JSON keys that match no property of this class are dropped
 * instead of making the parse fail. The server can add fields without breaking older clients.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailBaseInfo {
    /**
     * The value is stored exactly as received, and no range is enforced, so a negative count
     * passes through unchanged.
     */
    private int askCount;

    /**
     * 预订说明页产品详情链接
     */
    private String bookHelpUrl;

    /**
     * 产品类型
     */
    private String category;
    /**
     * 默认的成人数
     */
    private int defaultAdultNum;
    /**
     * 默认的儿童数
     */
    private int defaultChildNum;
    /**
     * 拼团页加载H5页面时使用的地址
     */
    private String groupChatUrl;

    /**
     * 是否显示组团按钮
     */
    private boolean groupChatFlag;

    /**
     * 产品图片列表
     */
    private List<Image> images;

    /**
     * The price is kept as a plain int with no unit conversion in this class. A missing key leaves
     * it at 0.
     */
    private int lowestPrice;

    /**
     * 最低优惠折扣价格
     */
    private int lowestPromoPrice;

    /**
     * 产品名称
     */
    private String name;

    /**
     * 在线咨询页加载H5页面使用的URL
     */
    private String onlineAskUrl;

    /**
     * 产品预订页可预选的日期
     */
    private List<ProductDateInfo> planDates;

    /**
     * This is 0 when the payload has no productId key, because that is the int default.
     */
    private int productId;

    /**
     * productType is an int, while category is a separate String. Nothing in this class links the
     * two or checks that they agree.
     */
    private int productType;

    /**推荐理由*/
    private String[] rawRecommendation;

    /**推荐摘要*/
    private String recommendationAbstract;

    /**
     * Like the other counts, this is stored as given and reads 0 when absent.
     */
    private int remarkCount;

    /**
     * 满意度
     */
    private int satisfaction;

    /**
     * 出发城市
     */
    private String startCity;

    /**
     * 副标题
     */
    private String subname;

    /**
     * 出行次数
     */
    private int travelCount;

    /**
     * 签证信息页产品详情链接
     */
    private String visaInfoUrl;

    public int getAskCount() {
        return askCount;
    }

    public String getBookHelpUrl() {
        return bookHelpUrl;
    }

    public String getCategory() {
        return category;
    }

    public int getDefaultAdultNum() {
        return defaultAdultNum;
    }

    public int getDefaultChildNum() {
        return defaultChildNum;
    }

    public String getGroupChatUrl() {
        return groupChatUrl;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that changes the list also changes this
     * object, and the result is null if the payload had no images.
     */
    public List<Image> getImages() {
        return images;
    }

    public int getLowestPrice() {
        return this.lowestPrice;
    }

    public int getLowestPromoPrice() {
        return lowestPromoPrice;
    }

    public String getName() {
        return name;
    }

    public String getOnlineAskUrl() {
        return onlineAskUrl;
    }

    /**
     * Returns the stored list reference. It is null when planDates was missing, so callers must
     * check before iterating.
     */
    public List<ProductDateInfo> getPlanDates() {
        return planDates;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    /**
     * Returns the array itself, so writes into it change this object's data.
     */
    public String[] getRawRecommendation() {
        return rawRecommendation;
    }

    public String getRecommendationAbstract() {
        return recommendationAbstract;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getSubname() {
        return subname;
    }

    public int getTravelCount() {
        return travelCount;
    }

    public String getVisaInfoUrl() {
        return visaInfoUrl;
    }

    /**
     * The getter is named isGroupChatFlag, so the bean property name stays groupChatFlag, matching
     * the field and setter.
     */
    public boolean isGroupChatFlag() {
        return groupChatFlag;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public void setBookHelpUrl(String bookHelpUrl) {
        this.bookHelpUrl = bookHelpUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDefaultAdultNum(int defaultAdultNum) {
        this.defaultAdultNum = defaultAdultNum;
    }

    public void setDefaultChildNum(int defaultChildNum) {
        this.defaultChildNum = defaultChildNum;
    }

    public void setGroupChatFlag(boolean groupChatFlag) {
        this.groupChatFlag = groupChatFlag;
    }

    public void setGroupChatUrl(String groupChatUrl) {
        this.groupChatUrl = groupChatUrl;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setLowestPromoPrice(int lowestPromoPrice) {
        this.lowestPromoPrice = lowestPromoPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineAskUrl(String onlineAskUrl) {
        this.onlineAskUrl = onlineAskUrl;
    }

    public void setPlanDates(List<ProductDateInfo> planDates) {
        this.planDates = planDates;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRawRecommendation(String[] rawRecommendation) {
        this.rawRecommendation = rawRecommendation;
    }

    public void setRecommendationAbstract(String recommendationAbstract) {
        this.recommendationAbstract = recommendationAbstract;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public void setTravelCount(int travelCount) {
        this.travelCount = travelCount;
    }

    public void setVisaInfoUrl(String visaInfoUrl) {
        this.visaInfoUrl = visaInfoUrl;
    }
}
