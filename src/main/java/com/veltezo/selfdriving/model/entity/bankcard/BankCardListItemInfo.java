/*
 * Groups bound cards by kind. Each group holds a cardType code, its display text and the
 * BankCardDetailInfo entries of that kind. BankCardListData holds a list of these groups.
 */
package com.veltezo.selfdriving.model.entity.bankcard;

import java.util.List;

public class BankCardListItemInfo {

    /**
     * bankCardList.bankCardDetailList 银行卡列表
     */
    private List<BankCardDetailInfo> bankCardDetailList;
    /**
     * 1:已绑定信用卡;2:已绑定储蓄卡;3:已绑定所有银行卡
     */
    private int cardType;
    /**
     * 银行卡类型描述
     */
    private String cardTypeDesc;

    public List<BankCardDetailInfo> getBankCardDetailList() {
        return bankCardDetailList;
    }

    /**
     * Returns 0 if never set, which is outside the codes 1 to 3 listed on the field.
     */
    public int getCardType() {
        return cardType;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    public void setBankCardDetailList(List<BankCardDetailInfo> bankCardDetailList) {
        this.bankCardDetailList = bankCardDetailList;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeDesc(String cardTypeDesc) {
        this.cardTypeDesc = cardTypeDesc;
    }
}
