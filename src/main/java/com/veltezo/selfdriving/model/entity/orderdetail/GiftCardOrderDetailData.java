/*
 * Aggregates what is shown for one gift-card order: status, price, gift-card type and action
 * codes, attachment and signing links, delivery and express details, contact phones, invoice
 * details and the product lines as CouponDetailData. It is a flat mutable bean in which each
 * setter only overwrites its own field and each getter returns it unchanged, so no field depends
 * on another. Numeric codes are plain ints whose meanings are not defined here, and several money
 * amounts are strings.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

import java.util.List;

public class GiftCardOrderDetailData {
    private int orderId;
    private String orderName;
    /**
     * orderStatus is the numeric code and orderStatusDesc its text; they are set separately, so
     * nothing keeps them in agreement.
     */
    private int orderStatus;
    private String orderStatusDesc;
    /**
     * An int, while deliveryPrice and invoiceMoney are strings, so adding them needs parsing
     * first; nothing checks that it matches the sum of the product lines.
     */
    private int totalPrice;
    /**
     * action, giftCardType and giftCardAction are bare int codes that are 0 in a new instance;
     * their allowed values are not listed in this class.
     */
    private int action;
    private int giftCardType;
    private int giftCardAction;
    private String tips;
    private String signUrl;
    private String attachmentName;
    private String attachmentUrl;
    /**
     * Stored as text, so sorting orders by submission time depends on the string format the caller
     * supplies.
     */
    private String submitTime;
    private String recipient;
    private String address;
    /**
     * The landline, mobile and message phones are stored separately, and none is derived from
     * another.
     */
    private String fixedTelephone;
    private String telephone;
    private String messageReceivePhone;
    private String deliveryType;
    private String deliveryPrice;
    private String expressType;
    private String expressId;
    private String invoiceType;
    private String invoiceName;
    private String invoiceContent;
    /**
     * False by default; its getter uses the get prefix rather than is, which JavaBeans
     * introspection still accepts for a boolean property.
     */
    private boolean hasUnReceivedCoupon;
    /**
     * The invoice fields mirror the delivery address and phones but are stored independently, so
     * copying delivery details onto the invoice must be done by whoever fills the object.
     */
    private String invoiceMoney;
    private String invoiceRecipient;
    private String invoiceAddress;
    private String invoiceFixedTelephone;
    private String invoiceTelePhone;
    /**
     * Null until setProductList is called; the setter keeps the given list reference rather than a
     * copy, so later changes to that list show through getProductList.
     */
    private List<CouponDetailData> productList;

    public int getAction() {
        return action;
    }

    public String getAddress() {
        return address;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getExpressType() {
        return expressType;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public int getGiftCardAction() {
        return giftCardAction;
    }

    public int getGiftCardType() {
        return giftCardType;
    }

    public boolean getHasUnReceivedCoupon() {
        return hasUnReceivedCoupon;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceFixedTelephone() {
        return invoiceFixedTelephone;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceRecipient() {
        return invoiceRecipient;
    }

    public String getInvoiceTelePhone() {
        return invoiceTelePhone;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getMessageReceivePhone() {
        return messageReceivePhone;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    /**
     * Returns the stored list itself, which may be null, so readers should check before iterating.
     */
    public List<CouponDetailData> getProductList() {
        return productList;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTips() {
        return tips;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public void setFixedTelephone(String fixedTelephone) {
        this.fixedTelephone = fixedTelephone;
    }

    public void setGiftCardAction(int giftCardAction) {
        this.giftCardAction = giftCardAction;
    }

    public void setGiftCardType(int giftCardType) {
        this.giftCardType = giftCardType;
    }

    public void setHasUnReceivedCoupon(boolean hasUnReceivedCoupon) {
        this.hasUnReceivedCoupon = hasUnReceivedCoupon;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceFixedTelephone(String invoiceFixedTelephone) {
        this.invoiceFixedTelephone = invoiceFixedTelephone;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setInvoiceRecipient(String invoiceRecipient) {
        this.invoiceRecipient = invoiceRecipient;
    }

    public void setInvoiceTelePhone(String invoiceTelePhone) {
        this.invoiceTelePhone = invoiceTelePhone;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMessageReceivePhone(String messageReceivePhone) {
        this.messageReceivePhone = messageReceivePhone;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setProductList(List<CouponDetailData> productList) {
        this.productList = productList;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
