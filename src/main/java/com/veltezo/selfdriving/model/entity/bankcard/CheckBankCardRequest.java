/*
 * Request body for validating a card number before binding. The reply to it is a
 * CheckBankCardData.
 */
package com.veltezo.selfdriving.model.entity.bankcard;

public class CheckBankCardRequest {
    /**
     * 要校验的银行卡号
     */
    private String cardNo;
    /**
     * Login session credential of the member whose card is checked.
     */
    private String sessionID;

    public String getCardNo() {
        return cardNo;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
