/*
 * Display data for one favourite in the favourites list: ids, name, category, two prices, counts,
 * satisfaction, image strings, activity label and type, an offline flag and an extra int flag. It
 * also holds a local animationMode switch that starts false. The getters and setters do no checks,
 * and toString writes a subset of the fields.
 */
package com.veltezo.selfdriving.model.entity.collect;

/**
 * 收藏夹列表形象信息
 *
 */
public class CollectInfo {
    private int productId;                  // 产品ID
    private int productType;                // 产品类型
    private String name;                    // 产品名称
    private String category;                // 产品类别
    /**
     * Both prices are ints, so only whole amounts can be held; nothing here checks that the promo
     * price is below the base price.
     */
    private int lowestPromoPrice;           // 最低优惠价格
    private int lowestPrice;                // 最低原价
    private int travelCount;                // 出行人数
    private int remarkCount;
    private int satisfaction;               // 满意度
    private String largeImage;              // 产品缩略图
    private String smallImage;
    private String activityTypeDesc;        // 活动标签文字说明
    private int activityType;               // 活动类型
    /**
     * Any int is stored; 0 and 1 are the values the comment lists.
     */
    private int isOffline;                  //次品下线(保留字段)（0：不下线，1：删除收藏，status为0），调用收藏列表时此字段为1的，返回status=0，
    //提示：抱歉，此次品已下线，请继续选购吧！）
    private int niuLineFlag;
    /**
     * A view setting rather than product data; it starts false and is left out of toString.
     */
    private boolean animationMode = false;  // 动画模式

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

    public int getNiuLineFlag() {
        return niuLineFlag;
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

    public boolean isAnimationMode() {
        return animationMode;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setActivityTypeDesc(String activityTypeDesc) {
        this.activityTypeDesc = activityTypeDesc;
    }

    public void setAnimationMode(boolean animationMode) {
        this.animationMode = animationMode;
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

    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setLowestPromoPrice(int lowestPromoPrice) {
        this.lowestPromoPrice = lowestPromoPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNiuLineFlag(int niuLineFlag) {
        this.niuLineFlag = niuLineFlag;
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

    /**
     * Builds one line from nine fields. It leaves out productType, remarkCount, the activity
     * fields, isOffline, niuLineFlag and animationMode. StringBuilder writes a null string as the
     * text null, so productId 5 with no name gives "CollectInfo productId = 5 name = null category
     * = null ...".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CollectInfo productId = ").append(productId);
        builder.append(" name = ").append(name);
        builder.append(" category = ").append(category);
        builder.append(" lowestPromoPrice = ").append(lowestPromoPrice);
        builder.append(" lowestPrice = ").append(lowestPrice);
        builder.append(" travelCount = ").append(travelCount);
        builder.append(" satisfaction = ").append(satisfaction);
        builder.append(" largeImage = ").append(largeImage);
        builder.append(" smallImage = ").append(smallImage);
        return builder.toString();
    }
}
