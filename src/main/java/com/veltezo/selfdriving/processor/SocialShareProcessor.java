/*
 * Sends a social-share request for one product, built from the product ID, share type and product
 * type, without cache; SocialShareTask reports the outcome to this processor's mListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.sso.SocialShareRequest;

/**
 * Social share processor.
 */
public final class SocialShareProcessor extends BaseProcessorV2<SocialShareListener> {

    /**
     * @param context    Context
     */
    public SocialShareProcessor(Context context) {
        super(context);
    }

    /**
     * @param productId     产品ID
     * @param shareType     分享类别
     * @param productType   ProductType
     */
    public void socialShare(int productId, int shareType, int productType) {

        // The task calls mListener without a null check, so assign a listener before calling.
        SocialShareRequest shareRequest = new SocialShareRequest();
        shareRequest.setProductId(productId);
        shareRequest.setShareType(shareType);
        shareRequest.setProductType(productType);

        SocialShareTask task = new SocialShareTask(this);
        task.executeWithoutCache(shareRequest);
    }
}
