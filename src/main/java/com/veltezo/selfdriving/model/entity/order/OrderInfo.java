/*
 * Summary of one order as shown in lists: ids, product name and type, times, a status code and
 * text, a price number and text, image and detail URLs, an action code and an order type.
 * OrderListInfo and OrderDuplicateData both carry lists of it. It implements Serializable, and
 * each of its fields is a primitive or a String.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson skips JSON properties that have no field here instead of failing, so input with extra
 * keys still maps to this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfo implements Serializable {
    private int orderId; // 订单Id
    private int productId; // 产品Id
    private String productName; // 产品名称
    private int productType; // 产品类型
    /**
     * Both times are kept as text, and no parsing or ordering check between them happens here.
     */
    private String beginTime; // 产品开始时间
    private String orderTime; // 订单时间
    /**
     * status is the numeric state and statusDesc is its text. They are set independently, so
     * changing one does not update the other.
     */
    private int status; // 订单状态
    private String statusDesc; // 订单状态描述信息
    /**
     * The same holds for price and priceDesc.
     */
    private int price; // 订单价格
    private String priceDesc; // 订单价格描述信息
    private String largeImage; // 大图URL
    private String smallImage; // 小图Url
    private String orderDetailUrl; // 订单详情页Url
    /**
     * action and orderType are raw int codes that default to 0; no values for them are defined in
     * this class.
     */
    private int action;// 订单操作状态
    private int orderType;// 订单类型

    public int getAction() {
        return action;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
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

    public String getSmallImage() {
        return smallImage;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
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

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
