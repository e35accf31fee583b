/*
 * Collects the full detail of a package trip order: status and action codes, price text, start
 * city and travel times, party size, contact data, lists of Tourists, Flight, Hotel and Contract
 * entries, a reservation code, an Ad reference, payment fields and a DfsInfo. Each list setter
 * stores the passed reference, so the object shares its lists with whoever built them. Nothing
 * here checks that the counts and lists agree with one another.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

import com.veltezo.selfdriving.model.Ad;

import java.util.List;

public class OrderDetailData {
    private int orderId;
    private String productName;
    private int status;
    private String statusDesc;
    /**
     * Bare int code, 0 in a new instance, whose meanings are not defined in this class.
     */
    private int action;
    private int price;
    /**
     * priceDesc and payTips are display strings kept apart from the int price, and nothing updates
     * them when price changes.
     */
    private String priceDesc;
    private String payTips;
    private String startCity;
    /**
     * Both times are text, so ordering or duration checks require parsing by the caller.
     */
    private String departureTime;
    private String returnTime;
    /**
     * Stored separately from the tourists list, so nothing checks that adultCount plus childCount
     * matches its size; for example, 2 adults and 1 child could sit beside a list of 4.
     */
    private int adultCount;
    private int childCount;
    private String contactName;
    private String contactMail;
    private String contactCellPhone;
    private String contactFixPhone;
    /**
     * Each list field is null until its setter runs; readers must handle both null and an empty
     * list.
     */
    private List<Tourists> tourists;
    private List<Flight> flightInfo;
    private List<Hotel> hotelInfo;
    private String reservationCode;
    private List<Contract> contract;
    private Ad ad;
    /**
     * A string while orderId is an int, so the two cannot be compared without conversion.
     */
    private String successOrderId;
    private String payOrderUrl;
    /**
     * Null until setDfsInfo is called; the DfsInfo instance is shared with the caller, not copied.
     */
    private DfsInfo dfsInfo;

    public int getAction() {
        return action;
    }

    public Ad getAd() {
        return ad;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getContactCellPhone() {
        return contactCellPhone;
    }

    public String getContactFixPhone() {
        return contactFixPhone;
    }

    public String getContactMail() {
        return contactMail;
    }

    public String getContactName() {
        return contactName;
    }

    public List<Contract> getContract() {
        return contract;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public DfsInfo getDfsInfo() {
        return dfsInfo;
    }

    public List<Flight> getFlightInfo() {
        return flightInfo;
    }

    public List<Hotel> getHotelInfo() {
        return hotelInfo;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPayOrderUrl() {
        return payOrderUrl;
    }

    public String getPayTips() {
        return payTips;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getProductName() {
        return productName;
    }

    public String getReservationCode() {
        return reservationCode;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStartCity() {
        return startCity;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSuccessOrderId() {
        return successOrderId;
    }

    public List<Tourists> getTourists() {
        return tourists;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setContactCellPhone(String contactCellPhone) {
        this.contactCellPhone = contactCellPhone;
    }

    public void setContactFixPhone(String contactFixPhone) {
        this.contactFixPhone = contactFixPhone;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContract(List<Contract> contract) {
        this.contract = contract;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDfsInfo(DfsInfo dfsInfo) {
        this.dfsInfo = dfsInfo;
    }

    public void setFlightInfo(List<Flight> flightInfo) {
        this.flightInfo = flightInfo;
    }

    public void setHotelInfo(List<Hotel> hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPayOrderUrl(String payOrderUrl) {
        this.payOrderUrl = payOrderUrl;
    }

    public void setPayTips(String payTips) {
        this.payTips = payTips;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReservationCode(String reservationCode) {
        this.reservationCode = reservationCode;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSuccessOrderId(String successOrderId) {
        this.successOrderId = successOrderId;
    }

    public void setTourists(List<Tourists> tourists) {
        this.tourists = tourists;
    }

}
