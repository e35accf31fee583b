package com.veltezo.selfdriving.model.entity.sso;

/**
 * Check whether share bonus should be sent to user.
 */

public class CheckWeChatBonusRequest {

    /**
     * The identifier of the session.
     */
    private String sessionID;

    /**
     * The id of the order.
     */
    private int orderId;

    /**
     * The integer value represent the type of the current product.
     */
    private int productType;

    /**
     * The value represent the current page type for share.
     */
    private int pageType;

    /**
     * The three ids are primitive ints, so an unset value reads as 0 rather than null; absent and
     * zero cannot be told apart.
     */
    public int getOrderId() {
        return orderId;
    }

    public int getPageType() {
        return pageType;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * No check is made here; a null or empty session id is stored as given.
     */
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
