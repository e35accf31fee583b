package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.sso.CheckWeChatBonusRequest;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * Weixin bonus processor class.
 */
public final class WeChatBonusProcessor extends BaseProcessorV2<WeChatBonusListener> {

    /**
     * Constructor.
     * @param context The context be used by this.
     */
    public WeChatBonusProcessor(Context context) {
        super(context);
    }

    /**
     * Check wei xin bonus or act code.
     * @param orderId order id
     * @param productType order product type
     * @param pageType page type
     */
    public final void checkWeChatBonus (int orderId, int productType, int pageType) {
        CheckWeChatBonusRequest checkWeChatBonusRequest = new CheckWeChatBonusRequest();
        // The session ID field is filled from the app key.
        checkWeChatBonusRequest.setSessionID(AppSettings.getAppKey());
        checkWeChatBonusRequest.setOrderId(orderId);
        checkWeChatBonusRequest.setProductType(productType);
        checkWeChatBonusRequest.setPageType(pageType);
        // The task is not kept here; checkRestAsyncTask registers it, so a new check cancels one
        // still running.
        new WeChatBonusTask(this).executeWithoutCache(checkWeChatBonusRequest);
    }
}
