/*
 * Serializable result of checking a card number. It holds a pass/fail flag, a failure reason, the
 * certificate types to choose from, and the bank and card-type details. When the check passes, the
 * bank fields line up with what BindBankCardRequest needs. Every setter stores its value
 * unchanged.
 */
package com.veltezo.selfdriving.model.entity.bankcard;

import java.io.Serializable;
import java.util.List;

public class CheckBankCardData implements Serializable {

    /**
     * data.validateResult true:可以自助游支付;false:不可以自助游支付
     */
    private boolean validateResult;
    /**
     * data.certificateType 证件类型
     */
    private List<CertificateTypeInfo> certificateType;

    /**
     * data.bankName 银行名称
     */
    private String bankName;
    /**
     * data.cardType 银行卡类型1:信用卡;2:借记卡;4:准贷记卡
     */
    private int cardType;
    /**
     * data.cardTypeDesc 银行卡类型描述
     */
    private String cardTypeDesc;
    /**
     * data.logoLink logo链接
     */
    private String logoLink;
    /**
     * data.bankId 银行ID
     */
    private int bankId;
    /**
     * data.nameEng 英文名称
     */
    private String nameEng;
    /**
     * data.reasonOfFailed validateResult=false时，失败原因
     */
    private String reasonOfFailed;

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * object.
     */
    public List<CertificateTypeInfo> getCertificateType() {
        return certificateType;
    }

    public String getLogoLink() {
        return logoLink;
    }

    public String getNameEng() {
        return nameEng;
    }

    /**
     * Holds text only as far as the reply supplied it. It reads null until set.
     */
    public String getReasonOfFailed() {
        return reasonOfFailed;
    }

    /**
     * getValidateResult and isValidateResult read the same field, so both bean naming styles see
     * one value.
     */
    public boolean getValidateResult() {
        return validateResult;
    }

    /**
     * Same value as getValidateResult, in is-prefix form.
     */
    public boolean isValidateResult() {
        return validateResult;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The codes 1, 2 and 4 follow the field note. Any other int is stored as given.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeDesc(String cardTypeDesc) {
        this.cardTypeDesc = cardTypeDesc;
    }

    public void setCertificateType(List<CertificateTypeInfo> certificateType) {
        this.certificateType = certificateType;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public void setReasonOfFailed(String reasonOfFailed) {
        this.reasonOfFailed = reasonOfFailed;
    }

    /**
     * The default is false, so an object that was never populated reads as a card that failed the
     * check.
     */
    public void setValidateResult(boolean validateResult) {
        this.validateResult = validateResult;
    }
}
