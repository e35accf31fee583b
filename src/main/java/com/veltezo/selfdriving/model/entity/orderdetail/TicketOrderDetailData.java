/*
 * Holds the detail of one ticket order: order and ticket ids, product type, status and action
 * codes, price text, order and planned dates, contact and paper fields, pick-up method and
 * address, a wallet ticket id, an Ad reference, a scenic id and the list of Tourists. It is a flat
 * mutable holder with no derived fields or validation.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

import com.veltezo.selfdriving.model.Ad;

import java.util.List;

public class TicketOrderDetailData {
    /**
     * orderId, ticketId and scenicId are ints that are 0 by default, while walletTicketId is a
     * string, so ids of the two kinds cannot be swapped without conversion.
     */
    private int orderId;
    private int ticketId;
    private String ticketName;
    /**
     * An int code of the same kind OrderDetailInputInfo carries; its meanings are not defined in
     * this class.
     */
    private int productType;
    private int status;
    private String statusDesc;
    private int action;
    /**
     * priceDesc is supplied separately from this number, so the two can disagree.
     */
    private int price;
    private String priceDesc;
    /**
     * orderTime and planDate are plain strings, and nothing checks that the planned date comes
     * after the order time.
     */
    private String orderTime;
    private String planDate;
    private String contactName;
    private String contactCellPhone;
    private String contactMail;
    /**
     * contactPaperType and contactPaperId are paired by convention only; setting one neither
     * clears nor checks the other.
     */
    private String contactPaperType;
    private String contactPaperId;
    /**
     * pickUpType is free text, and no rule here links it to pickUpAddress.
     */
    private String pickUpType;
    private String pickUpAddress;
    private String walletTicketId;
    private Ad ad;
    private int scenicId;
    
    /**
     * Null until setTourists is called; the list reference is stored as given, so later edits to
     * it are visible through getTourists.
     */
    private List<Tourists> tourists;

    public int getAction() {
        return action;
    }

    public Ad getAd() {
        return ad;
    }

    public String getContactCellPhone() {
        return contactCellPhone;
    }

    public String getContactMail() {
        return contactMail;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPaperId() {
        return contactPaperId;
    }

    public String getContactPaperType() {
        return contactPaperType;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public String getPickUpType() {
        return pickUpType;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public int getProductType() {
        return productType;
    }
    
    public int getScenicId() {
        return scenicId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public int getTicketId() {
        return ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public List<Tourists> getTourists() {
        return tourists;
    }

    public String getWalletTicketId() {
        return walletTicketId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setContactCellPhone(String contactCellPhone) {
        this.contactCellPhone = contactCellPhone;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPaperId(String contactPaperId) {
        this.contactPaperId = contactPaperId;
    }

    public void setContactPaperType(String contactPaperType) {
        this.contactPaperType = contactPaperType;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public void setPickUpType(String pickUpType) {
        this.pickUpType = pickUpType;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTourists(List<Tourists> tourists) {
        this.tourists = tourists;
    }

    public void setWalletTicketId(String walletTicketId) {
        this.walletTicketId = walletTicketId;
    }

}
