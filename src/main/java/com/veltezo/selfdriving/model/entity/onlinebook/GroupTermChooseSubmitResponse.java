/*
 * Reply to a period choice: a booking id, the product, the departure and return dates, the head
 * counts with their unit prices, and a total cost. It also carries flags for showing the tour
 * table and for online booking, plus a list of traveller age checks. Every value is set from
 * outside; the class computes nothing from the others.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import com.veltezo.selfdriving.model.entity.nearby.TravellerAgeCheck;

import java.util.List;

/**
 * 跟团游-选择期数-获取数据
 */
public class GroupTermChooseSubmitResponse {
    /**
     * Kept as a string, unlike the int product id and type codes.
     */
    private String bookId; // 订单ID
    private int productId; // 产品ID
    private int productType; // 产品类型
    private String productName; // 产品名称
    private String departureDate; // 出发日期
    private String returnDate; // 返回日期
    /**
     * Stored, not derived: the class never multiplies counts by unit prices. So 2 adults at 1000
     * and 1 child at 500 make 2500 here only if the sender set it that way.
     */
    private int groupCost; // 预定费用
    private int adultCount; // 成人数量
    private int childCount; // 儿童数量
    private int adultPrice; // 成人单价
    private int childPrice; // 儿童单价
    /**
     * Both booleans default to false when never set.
     */
    private boolean showToursTable; // 是否显示团期表
    private boolean isOnlineBook; // 判断是否是线上订单
    /**
     * Age check entries are kept by reference as given and stay null until set.
     */
    private List<TravellerAgeCheck> travellerAgeCheck; // 年龄校验

    public int getAdultCount() {
        return adultCount;
    }

    public int getAdultPrice() {
        return adultPrice;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getChildPrice() {
        return childPrice;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public int getGroupCost() {
        return groupCost;
    }

    public boolean getIsOnlineBook() {
        return isOnlineBook;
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

    public String getReturnDate() {
        return returnDate;
    }

    public boolean getShowToursTable() {
        return showToursTable;
    }

    /**
     * Returns the stored list itself; edits by the caller change this response.
     */
    public List<TravellerAgeCheck> getTravellerAgeCheck() {
        return travellerAgeCheck;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setAdultPrice(int adultPrice) {
        this.adultPrice = adultPrice;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setChildPrice(int childPrice) {
        this.childPrice = childPrice;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setGroupCost(int groupCost) {
        this.groupCost = groupCost;
    }

    public void setIsOnlineBook(boolean isOnlineBook) {
        this.isOnlineBook = isOnlineBook;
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

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setShowToursTable(boolean showToursTable) {
        this.showToursTable = showToursTable;
    }

    public void setTravellerAgeCheck(List<TravellerAgeCheck> travellerAgeCheck) {
        this.travellerAgeCheck = travellerAgeCheck;
    }
}
