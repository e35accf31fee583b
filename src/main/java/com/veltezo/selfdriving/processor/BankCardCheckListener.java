package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.bankcard.CheckBankCardData;

/**
 * 银行卡校验回调接口
 */
public interface BankCardCheckListener {
    /**
     * 银行卡信息查询回调
     * @param data 银行卡信息
     */
    void onBankCardLoaded(CheckBankCardData data);

}
