/*
 * Holds the full detail of one dated one entry for display: its text, topic list, quote,
 * neighbouring entries, a linked product with departure data, and like and read counters. Every
 * field is a plain value set and read through its own accessor pair, with no checks and no derived
 * values. Dates are kept as strings, and flags and counters as ints that default to 0. The list
 * fields are stored by reference and stay null until set.
 */
package com.veltezo.selfdriving.model.entity.one;

import com.veltezo.selfdriving.model.Image;

import java.util.List;

public class OneDetailData {
    /**
     * Numeric id of the entry. It reads 0 when never set, and the class cannot tell that apart
     * from a real id of 0.
     */
    private int id; // one id
    /**
     * Kept as a string in whatever form the sender uses; nothing here parses or compares it.
     */
    private String date; // one 日期
    private String explain; // one 说明
    // 主图列表
    private List<Image> images;
    private String name; // one 名称
    private int period; // one 序次
    private String recommender; // 活动推荐人
    private String quotation; // 每日一句
    /**
     * Topic entries, each a FeatureInfo type and content pair. The reference is kept as given and
     * may be null.
     */
    private List<FeatureInfo> featureList; // 专题
    private String tips; // 提示
    private String keyword; // one 关键词
    /**
     * Previous and next neighbours are carried as separate name and date strings. Nothing here
     * links them to another OneDetailData object.
     */
    private String previousName; // 前一个one的名称
    private String previousDate; // 前一个one的日期
    private String nextName; // 后一个one的名称
    private String nextDate; // 后一个one的日期
    /**
     * An int flag rather than a boolean, so any value can be stored, not just 0 or 1.
     */
    private int canShare; // 是否支持分享
    /**
     * productId and productType default to 0 and productName to null. They are set independently
     * of each other.
     */
    private int productId; // 产品ID
    private int productType; // 产品分类
    private String productName; // 产品名称
    // 出发城市
    private String departureCity;
    /**
     * Departure city identifier, held as a string next to departureCity. The two are set
     * separately, and nothing keeps them in step.
     */
    private String departureCityId;
    // 出发日期
    private String departureDate;
    private String preferential; // 优惠文案
    private String recommendReason; // 推荐原因
    /**
     * The like and read counters and the isLiked flag are plain ints taken from the source. The
     * class never increments them itself.
     */
    private int likeCount; // 点赞数
    private int isLiked; // 是否已点赞
    private int readCount; // 阅读数

    public int getCanShare() {
        return canShare;
    }

    public String getDate() {
        return date;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDepartureCityId() {
        return departureCityId;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getExplain() {
        return explain;
    }

    public List<FeatureInfo> getFeatureList() {
        return featureList;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's images.
     */
    public List<Image> getImages() {
        return images;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public String getNextDate() {
        return nextDate;
    }

    public String getNextName() {
        return nextName;
    }

    public int getPeriod() {
        return period;
    }

    public String getPreferential() {
        return preferential;
    }

    public String getPreviousDate() {
        return previousDate;
    }

    public String getPreviousName() {
        return previousName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getQuotation() {
        return quotation;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public String getRecommender() {
        return recommender;
    }

    public String getTips() {
        return tips;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDepartureCityId(String departureCityId) {
        this.departureCityId = departureCityId;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFeatureList(List<FeatureInfo> featureList) {
        this.featureList = featureList;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the passed list by reference; passing null clears the images.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Accepts any int; nothing ties this flag to likeCount.
     */
    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public void setPreviousDate(String previousDate) {
        this.previousDate = previousDate;
    }

    public void setPreviousName(String previousName) {
        this.previousName = previousName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setQuotation(String quotation) {
        this.quotation = quotation;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
