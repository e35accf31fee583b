/*
 * Mutable holder for one payment request, combining order and product data with the string
 * parameters used to start a payment. Every accessor reads or writes one field with no check or
 * conversion, so the object is only as complete as the setters the caller has run. Numeric fields
 * read 0 and strings read null until set.
 */
package com.veltezo.selfdriving.model.entity.pay;

public class OrderPay {
    private int orderId;
    private String tradeNO;
    private String productName;
    private String productDescription;
    /**
     * Price is a double, while OrderPayTypeQuery keeps payPrice as an int, so moving a value from
     * here into that field needs an explicit cast that drops any fraction (for example, 12.5
     * becomes 12). A double also cannot hold every decimal fraction exactly.
     */
    private double price;
    private String notifyURL;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    /**
     * Holds whatever signature string the caller sets; this class neither computes nor verifies it
     * against the other fields.
     */
    private String sign;
    private String packageValue;
    /**
     * Kept as a String, not a number, so it comes back in exactly the format it was set in, with
     * no parsing.
     */
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getNotifyURL() {
        return notifyURL;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public double getPrice() {
        return price;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductName() {
        return productName;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTradeNO() {
        return tradeNO;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setNotifyURL(String notifyURL) {
        this.notifyURL = notifyURL;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTradeNO(String tradeNO) {
        this.tradeNO = tradeNO;
    }
}
