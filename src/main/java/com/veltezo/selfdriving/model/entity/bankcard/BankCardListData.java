/*
 * Wraps the card-list reply: a list of groups, each a BankCardListItemInfo holding the cards of
 * one card type.
 */
package com.veltezo.selfdriving.model.entity.bankcard;

import java.util.List;

public class BankCardListData {
    private List<BankCardListItemInfo> bankCardList;

    public List<BankCardListItemInfo> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardListItemInfo> bankCardList) {
        this.bankCardList = bankCardList;
    }
}
