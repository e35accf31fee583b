/*
 * Holds the order details shown when signing a confirmation document: order id and type, route
 * name, contact, travel start time, total price and start city. Fields are read and written
 * through plain accessors with no checks.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 签署确认书的orderInfo信息
 */
public class SignOrderInfo {
    /**
     * 订单id
     */
    private int orderId;

    /**
     * 订单类型
     */
    private int orderType;

    /**
     * 线路名称
     */
    private String routeName;

    /**
     * 联系人
     */
    private String contact;

    /**
     * 订单出行日期
     */
    private String startTime;

    /**
     * 总价
     */
    private float total;

    /**
     * 起点城市
     */
    private String startCityName;

    public String getContact() {
        return contact;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStartCityName() {
        return startCityName;
    }

    /**
     * The start time is kept as a string, so any format the caller sets is returned unchanged and
     * nothing here parses it.
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * The total is a float, so fractional amounts are kept, subject to float rounding; it is 0.0
     * until set.
     */
    public float getTotal() {
        return total;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
