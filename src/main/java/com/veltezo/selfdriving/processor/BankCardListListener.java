/*
 * One callback carries the card list, or null on error, with a message string.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.bankcard.BankCardListData;

public interface BankCardListListener {

    public void onBankCardListLoaded(BankCardListData response, String errorMsg);

}
