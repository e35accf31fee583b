/*
 * Request body for binding a bank card. Its bankId, bankName, nameEng, logoLink and cardType
 * fields match the ones returned in CheckBankCardData. It adds what the user enters: card number,
 * reserved phone, certificate type and number, expiry, CVN2 and the session ID. Every accessor is
 * a plain get or set with no validation, so any missing value goes out as null or 0.
 */
package com.veltezo.selfdriving.model.entity.bankcard;

public class BindBankCardRequest {
    /**
     * 银行卡号
     */
    private String cardNo;
    /**
     * 银行卡ID
     */
    private int bankId;
    /**
     * 英文名称
     */
    private String nameEng;
    /**
     * 银行卡图标URL
     */
    private String logoLink;
    /**
     * 银行卡类型1:信用卡;2:借记卡;4:准贷记卡
     */
    private int cardType;
    /**
     * 预留手机号
     */
    private String phoneNumber;
    /**
     * 银行卡名称
     */
    private String bankName;

    /**
     * 证件类型id
     */
    private int typeId;
    /**
     * 证件号码
     */
    private String credentialNumber;
    /**
     * 银行卡有效期
     */
    private String cardExpire;
    /**
     * 银行卡cvn2
     */
    private String cardCvn2;
    /**
     * Login session credential of the member binding the card, as in the other request types in
     * this package.
     */
    private String sessionID;

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardCvn2() {
        return cardCvn2;
    }

    public String getCardExpire() {
        return cardExpire;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * Uses the codes 1, 2 and 4 listed on the field. It reads 0 until set, and nothing here
     * rejects other values.
     */
    public int getCardType() {
        return cardType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public String getLogoLink() {
        return logoLink;
    }

    public String getNameEng() {
        return nameEng;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionID() {
        return sessionID;
    }

    /**
     * Certificate type id, chosen from the CertificateTypeInfo list that CheckBankCardData
     * returns.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Stores the CVN2 string exactly as given, with no format or length check.
     */
    public void setCardCvn2(String cardCvn2) {
        this.cardCvn2 = cardCvn2;
    }

    public void setCardExpire(String cardExpire) {
        this.cardExpire = cardExpire;
    }

    /**
     * The card number is kept as a String, so leading zeros and long digit runs survive unchanged.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCredentialNumber(String credentialNumber) {
        this.credentialNumber = credentialNumber;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
