/*
 * Holds the result of placing or querying a one-stop booking order: the booking id, the price
 * lines and total, tips, contract text, product identity, departure details, traveller counts and
 * contact details. It is a passive value object whose getters and setters only read and write the
 * matching field. It implements Serializable, so an instance can go through Java object
 * serialization.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import com.veltezo.selfdriving.model.entity.nearby.OrderPriceDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 一站式预定下单或者查询支付接口
 */
public class OnlineBookCheckOrderResponse implements Serializable {
    private String bookId;
    /**
     * Java serialization also writes every non-null object these fields reference, so the tip,
     * contract and price-detail classes must be Serializable for this response to serialize.
     * SafetyTip is Serializable, and null fields serialize without issue.
     */
    private List<OrderPriceDetail> orderPriceDetail;
    private List<AdditionalTip> additionalTips;
    /**
     * A single SafetyTip object rather than a list, even though the field and its accessors use a
     * plural name.
     */
    private SafetyTip safetyTips;
    private Contract contract;
    private String extraClause;
    /**
     * A whole-number total. Nothing here ties it to the entries of orderPriceDetail, since both
     * are set independently.
     */
    private int orderTotalPrice;

    private int productId;
    private int productType;
    private String productName;

    /**
     * Kept as received text, not a date type, so this class does no parsing or format check on it.
     */
    private String departureDate;
    private String station;
    /**
     * Both counts start at 0 and accept any int, including negatives, because no range is enforced
     * here.
     */
    private int adultCount;
    private int childCount;
    private String contactPersonName;
    private String contactTelephoneNum;

    public List<AdditionalTip> getAdditionalTips() {
        return additionalTips;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getContactTelephoneNum() {
        return contactTelephoneNum;
    }

    public Contract getContract() {
        return contract;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getExtraClause() {
        return extraClause;
    }

    public List<OrderPriceDetail> getOrderPriceDetail() {
        return orderPriceDetail;
    }

    public int getOrderTotalPrice() {
        return orderTotalPrice;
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

    public SafetyTip getSafetyTips() {
        return safetyTips;
    }

    public String getStation() {
        return station;
    }

    public void setAdditionalTips(List<AdditionalTip> additionalTips) {
        this.additionalTips = additionalTips;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setContactTelephoneNum(String contactTelephoneNum) {
        this.contactTelephoneNum = contactTelephoneNum;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setExtraClause(String extraClause) {
        this.extraClause = extraClause;
    }

    public void setOrderPriceDetail(List<OrderPriceDetail> orderPriceDetail) {
        this.orderPriceDetail = orderPriceDetail;
    }

    public void setOrderTotalPrice(int orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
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

    public void setSafetyTips(SafetyTip safetyTips) {
        this.safetyTips = safetyTips;
    }

    public void setStation(String station) {
        this.station = station;
    }
}
