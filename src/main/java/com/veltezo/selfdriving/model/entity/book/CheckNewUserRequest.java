/*
 * Request body asking whether the order contact is a new user. It sends the product type, unit
 * price, contact phone and session. The reply is CheckedNewUserResultData.
 */
package com.veltezo.selfdriving.model.entity.book;

public class CheckNewUserRequest {
    /**
     * 1 自助
     */
    private int productType;
    /**
     * 下单时的单价
     */
    private int price;
    /**
     * 订单联系人手机
     */
    private String phoneNum;
    private String sessionID;

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * The unit price is an int whose unit this class does not fix. It reads 0 until set.
     */
    public int getPrice() {
        return price;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
