/*
 * Reply data for one favourite when the favourites list is fetched. It holds the same product
 * fields as CollectInfo, but has no niuLineFlag, no animationMode and no toString of its own.
 * Fields are filled through setters and read back unchanged. Ints read 0 and strings null until
 * set, and no setter checks its value.
 */
package com.veltezo.selfdriving.model.entity.collect;

/**
 * 获取用户收藏列表（形象信息）（可批量单个）数据请求（包括： productId次品id ，category 产品类别 ，name产品名称
 * ，lowestPromoPrice最低优惠价格 ，lowestPrice 最低原价 ， travelCount出游次数 ，satisfaction 满意度 ， largeImage 产品首图 ，smallImage 小图）
 *
 */
public class GetCollectInfo {
    private int productId;                      // 产品ID
    private int productType;                    // 产品类型
    private String name;                        // 产品名称
    /**
     * Free text; nothing here relates it to productType.
     */
    private String category;                    // 产品类别
    private int lowestPromoPrice;               // 最低优惠价格
    private int lowestPrice;                    // 最低原价
    private int travelCount;                    // 出行人数
    /**
     * Has no comment of its own; it is kept apart from travelCount and satisfaction and defaults
     * to 0.
     */
    private int remarkCount;
    private int satisfaction;                   // 满意度
    private String largeImage;                  // 产品缩略图
    private String smallImage;
    /**
     * The label and activityType are set separately, so nothing keeps the text matching the type
     * code.
     */
    private String activityTypeDesc;            // 活动标签文字说明
    private int activityType;                   // 活动类型
    /**
     * Stored as any int; only 0 and 1 are described in the comment.
     */
    private int isOffline;                      //次品下线(保留字段)（0：不下线，1：删除收藏，status为0），调用收藏列表时此字段为1的，返回status=0，提示：抱歉，此次品已下线，请继续选购吧！）

    public int getActivityType() {
        return activityType;
    }

    public String getActivityTypeDesc() {
        return activityTypeDesc;
    }

    public String getCategory() {
        return category;
    }

    public int getIsOffline() {
        return isOffline;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public int getLowestPrice() {
        return lowestPrice;
    }

    public int getLowestPromoPrice() {
        return lowestPromoPrice;
    }

    public String getName() {
        return name;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public int getTravelCount() {
        return travelCount;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setActivityTypeDesc(String activityTypeDesc) {
        this.activityTypeDesc = activityTypeDesc;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIsOffline(int isOffline) {
        this.isOffline = isOffline;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    /**
     * Whole-number price, stored as given with no range check; negative values are accepted.
     */
    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setLowestPromoPrice(int lowestPromoPrice) {
        this.lowestPromoPrice = lowestPromoPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setTravelCount(int travelCount) {
        this.travelCount = travelCount;
    }

}
