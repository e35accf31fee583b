/*
 * Serializable holder for one bound bank card: bank name and id, card number, bound phone, logo
 * link, bind time, and the shortcut-binding number used to unbind it. BankCardListItemInfo holds a
 * list of these objects. Each getter returns its field as stored. Each setter overwrites its field
 * with no checks.
 */
package com.veltezo.selfdriving.model.entity.bankcard;

import java.io.Serializable;

public class BankCardDetailInfo implements Serializable {
    /**
     * bindingInfo.bankName 银行名称
     */
    private String bankName;
    /**
     * bindingInfo.shortcutInfoId 快捷代扣绑卡信息编号，解绑快捷代扣绑卡使用
     */
    private int shortcutInfoId;
    /**
     * bindingInfo.tel 银行卡绑定手机号
     */
    private String tel;
    /**
     * bindingInfo.cardNo 卡号
     */
    private String cardNo;
    /**
     * bindingInfo.logoLink 银行logo链接
     */
    private String logoLink;
    /**
     * bindingInfo.bankId 银行编号
     */
    private int bankId;
    /**
     * bindingInfo.bindTime 绑定时间
     */
    private String bindTime;

    /**
     * bankId and shortcutInfoId read 0 until set. The String fields read null until set.
     */
    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getLogoLink() {
        return logoLink;
    }

    /**
     * This is the value that UnbindBankCardRequest.setShortcutInfoId takes when unbinding this
     * card.
     */
    public int getShortcutInfoId() {
        return shortcutInfoId;
    }

    public String getTel() {
        return tel;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public void setShortcutInfoId(int shortcutInfoId) {
        this.shortcutInfoId = shortcutInfoId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
