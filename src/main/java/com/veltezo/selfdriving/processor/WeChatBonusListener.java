package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.sso.CheckWeChatBonusData;

/**
 * Weixin bonus listener.
 */
public interface WeChatBonusListener {

    /**
     * Query weixin bonus success.
     * @param data weixin bonus data.
     */
    void onCheckWeChatBonusSuccess(CheckWeChatBonusData data);

    /**
     * Query weixin bonus failed.
     */
    void onCheckWeChatBonusFailed();
}
