/*
 * Holds the request for recording push statistics: the push id, the product id and a token used
 * for authentication. There is no constructor with arguments, so each value is set through its
 * setter. Unset ints read as 0 and the token reads as null.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

/**
 * 用于统计推送产品信息的输入对象
 */
public class PushStatisticsInputInfo {

    /**
     * 推送产品的ID
     */
    private int pushId;

    /**
     * 统计的key
     */
    private int productId;

    /**
     * 用于鉴权的token
     */
    private String token;

    public int getProductId() {
        return this.productId;
    }

    public int getPushId() {
        return this.pushId;
    }

    public String getToken() {
        return this.token;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
