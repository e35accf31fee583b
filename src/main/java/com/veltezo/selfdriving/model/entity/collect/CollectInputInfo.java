/*
 * Input for fetching the price of one favourite product: a session credential, a product id and a
 * product type.
 */
package com.veltezo.selfdriving.model.entity.collect;

/**
 * 获取各个收藏产品的价格，输入参数类
 *
 */
public class CollectInputInfo {
    private String sessionID;                 // 用户凭证
    private int productId;
    private int productType;

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Writes only sessionID and productId and leaves out productType. For sessionID "s1" and
     * productId 7 it gives "collect sessionID = s1 productId = 7"; a null session prints as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("collect");
        builder.append(" sessionID = ").append(sessionID);
        builder.append(" productId = ").append(productId);
        return builder.toString();
    }
}
