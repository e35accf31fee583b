/*
 * Request body for unbinding a shortcut-debit card. The card is identified by the shortcutInfoId
 * taken from BankCardDetailInfo, sent with the session ID.
 */
package com.veltezo.selfdriving.model.entity.bankcard;

public class UnbindBankCardRequest {
    private String sessionID;
    /**
     * 要解绑快捷代扣绑卡编号
     */
    private int shortcutInfoId;

    public String getSessionID() {
        return sessionID;
    }

    /**
     * Returns 0 if never set.
     */
    public int getShortcutInfoId() {
        return shortcutInfoId;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setShortcutInfoId(int shortcutInfoId) {
        this.shortcutInfoId = shortcutInfoId;
    }
}
