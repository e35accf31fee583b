/*
 * Requests ApiUrl.GROUP_FEE_DESCRIPTION with a FeeDescriptionInputInfo and gives the parsed data
 * to the processor's listener if one is set; being public, it is built and run by outside callers.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.feedescription.FeeDescriptionInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.GroupFeeDescriptionData;

public final class GroupFeeDescriptionTask extends BaseProcessorV2<GroupFeeDescriptionListener>.ProcessorTask<FeeDescriptionInputInfo,GroupFeeDescriptionData> {

    final FeeDescriptionProcessor mProcessor;

    public GroupFeeDescriptionTask(FeeDescriptionProcessor feeDescriptionProcessor) {
        feeDescriptionProcessor.super();
        mProcessor = feeDescriptionProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.GROUP_FEE_DESCRIPTION;
    }

    @Override
    protected void requestCallback(GroupFeeDescriptionData response, boolean needCache) {
        // There is no mSuccess check and no onError override, so errors are not reported by this
        // class, while a null response can still arrive.
        if (mProcessor.mListener != null) {
            mProcessor.mListener.onGroupFeeDescriptionLoad((GroupFeeDescriptionData)response);
        }
    }
}
