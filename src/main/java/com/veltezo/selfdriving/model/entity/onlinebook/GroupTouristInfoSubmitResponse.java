/*
 * Reply to the tourist info submission, gathering what the next booking step shows. It holds the
 * booking and order ids, the product and trip dates, head counts, and the booking result with its
 * messages. It also holds promotions, price figures, pickup data, coupon and voucher values, and
 * the option lists for departure points, upgrades, flights, single rooms and insurance. It is a
 * serializable holder with one accessor pair per field and no logic, and each amount is stored as
 * sent rather than derived. Serializing it needs every list element and the FlightPickUpInfo to be
 * serializable as well.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import com.veltezo.selfdriving.model.entity.book.Promotion;
import com.veltezo.selfdriving.model.entity.nearby.NearbyAccomodationInfo;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderDepartureInfo;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderInsuranceInfo;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderUpgradeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 跟团游-输入联系人信息-获取数据
 */
public class GroupTouristInfoSubmitResponse implements Serializable {
    /**
     * bookId is a string and orderId an int. They are separate fields, set independently of each
     * other.
     */
    private String bookId; // 订单ID
    private int orderId; // 订单ID
    private int productId; // 产品ID
    private int productType; // 产品类型
    private String productName; // 产品名称
    private String departureDate; // 出发日期
    private String returnDate; // 返回日期
    private int adultCount; // 成人数量
    private int childCount; // 儿童数量
    /**
     * An int code whose meanings are not defined here; bookResultMsg holds the accompanying text
     * lines.
     */
    private int bookResult; // 预定结果
    private List<String> bookResultMsg; // 预定结果信息
    private List<Promotion> promotionList; // 营销立减信息
    /**
     * This and isSingleRoomPrepay default to false when unset, so an absent value reads the same
     * as an explicit false.
     */
    private boolean isOdd; // 是否为单数
    /**
     * Stored as given; the class does not apply promotions, coupons or vouchers to it. So an
     * amount of 3000 with a 200 voucher stays 3000 here unless the sender already applied the
     * voucher.
     */
    private int prePromotionPrice; // 订单应付金额
    /**
     * singleRoomPrice is a single int, while singleRoomList holds the room options. Nothing keeps
     * the price matching any entry of the list.
     */
    private int singleRoomPrice; // 单房差
    private boolean isSingleRoomPrepay; // 单房差是否需要预付
    private List<NearbyOrderDepartureInfo> startPosList; // 出发城市列表
    private List<NearbyOrderUpgradeInfo> upgradeList; // 升级项列表
    /**
     * Null until set, so a reader must check it before calling getCanPickUp on it.
     */
    private FlightPickUpInfo pickUpInfo; // 接送机信息
    /**
     * Each entry is a whole ticket plan with its own flight legs and price differences. Nothing
     * here limits how many plans carry the default marker.
     */
    private List<FlightTicketInfo> flightInfoList; // 机票方案详情列表
    private List<NearbyAccomodationInfo> singleRoomList; // 单房差
    private List<NearbyOrderInsuranceInfo> insuranceList; // 保险列表
    /**
     * The coupon restriction list is stored by reference and may be null.
     */
    private List<TravelCouponInfo> myTravelCouponRestrictions; // 旅游券信息
    /**
     * Total, available and applied coupon values are three independent ints. The class does not
     * require available to be within total, or applied within available; for example, a total of
     * 500, available 300 and applied 200 are simply stored.
     */
    private int myTravelCouponTotalValue; // 用户旅游券总值
    private int myTravelCouponAvailableValue; // 本次下单可用旅游券值
    private int myTravelCouponValue; // 旅游券优惠金额
    /**
     * The voucher value is kept apart from the coupon values and is not added to them here.
     */
    private int myVoucherValue; // 抵用券优惠金额

    public int getAdultCount() {
        return adultCount;
    }

    public String getBookId() {
        return bookId;
    }

    public int getBookResult() {
        return bookResult;
    }

    /**
     * Returns the list itself, so a caller can change the messages held here.
     */
    public List<String> getBookResultMsg() {
        return bookResultMsg;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public List<FlightTicketInfo> getFlightInfoList() {
        return flightInfoList;
    }

    public List<NearbyOrderInsuranceInfo> getInsuranceList() {
        return insuranceList;
    }

    public boolean getIsOdd() {
        return isOdd;
    }

    public boolean getIsSingleRoomPrepay() {
        return isSingleRoomPrepay;
    }

    public int getMyTravelCouponAvailableValue() {
        return myTravelCouponAvailableValue;
    }

    public List<TravelCouponInfo> getMyTravelCouponRestrictions() {
        return myTravelCouponRestrictions;
    }

    public int getMyTravelCouponTotalValue() {
        return myTravelCouponTotalValue;
    }

    public int getMyTravelCouponValue() {
        return myTravelCouponValue;
    }

    public int getMyVoucherValue() {
        return myVoucherValue;
    }

    public int getOrderId() {
        return orderId;
    }

    public FlightPickUpInfo getPickUpInfo() {
        return pickUpInfo;
    }

    public int getPrePromotionPrice() {
        return prePromotionPrice;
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

    public List<Promotion> getPromotionList() {
        return promotionList;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public List<NearbyAccomodationInfo> getSingleRoomList() {
        return singleRoomList;
    }

    public int getSingleRoomPrice() {
        return singleRoomPrice;
    }

    public List<NearbyOrderDepartureInfo> getStartPosList() {
        return startPosList;
    }

    public List<NearbyOrderUpgradeInfo> getUpgradeList() {
        return upgradeList;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookResult(int bookResult) {
        this.bookResult = bookResult;
    }

    public void setBookResultMsg(List<String> bookResultMsg) {
        this.bookResultMsg = bookResultMsg;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    /**
     * Stores the passed list without copying it, so later changes by the caller show through
     * getFlightInfoList.
     */
    public void setFlightInfoList(List<FlightTicketInfo> flightInfoList) {
        this.flightInfoList = flightInfoList;
    }

    public void setInsuranceList(List<NearbyOrderInsuranceInfo> insuranceList) {
        this.insuranceList = insuranceList;
    }

    public void setIsOdd(boolean isOdd) {
        this.isOdd = isOdd;
    }

    public void setIsSingleRoomPrepay(boolean isSingleRoomPrepay) {
        this.isSingleRoomPrepay = isSingleRoomPrepay;
    }

    public void setMyTravelCouponAvailableValue(int myTravelCouponAvailableValue) {
        this.myTravelCouponAvailableValue = myTravelCouponAvailableValue;
    }

    public void setMyTravelCouponRestrictions(List<TravelCouponInfo> myTravelCouponRestrictions) {
        this.myTravelCouponRestrictions = myTravelCouponRestrictions;
    }

    public void setMyTravelCouponTotalValue(int myTravelCouponTotalValue) {
        this.myTravelCouponTotalValue = myTravelCouponTotalValue;
    }

    public void setMyTravelCouponValue(int myTravelCouponValue) {
        this.myTravelCouponValue = myTravelCouponValue;
    }

    public void setMyVoucherValue(int myVoucherValue) {
        this.myVoucherValue = myVoucherValue;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Passing null clears the pickup data.
     */
    public void setPickUpInfo(FlightPickUpInfo pickUpInfo) {
        this.pickUpInfo = pickUpInfo;
    }

    public void setPrePromotionPrice(int prePromotionPrice) {
        this.prePromotionPrice = prePromotionPrice;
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

    public void setPromotionList(List<Promotion> promotionList) {
        this.promotionList = promotionList;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setSingleRoomList(List<NearbyAccomodationInfo> singleRoomList) {
        this.singleRoomList = singleRoomList;
    }

    public void setSingleRoomPrice(int singleRoomPrice) {
        this.singleRoomPrice = singleRoomPrice;
    }

    public void setStartPosList(List<NearbyOrderDepartureInfo> startPosList) {
        this.startPosList = startPosList;
    }

    public void setUpgradeList(List<NearbyOrderUpgradeInfo> upgradeList) {
        this.upgradeList = upgradeList;
    }
}
