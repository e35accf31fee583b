/*
 * Fetches sub-branch info for a SubBranchProcessor and maps every outcome to one of two callbacks:
 * onGetBranchInfoSuccess for a successful non-null reply, and onGetBranchInfoFailed otherwise.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.subbranch.SubBranchInfo;
import com.veltezo.selfdriving.model.entity.subbranch.SubBranchInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Sub branch info task.
 */
public final class SubBranchTask extends BaseProcessorV2<SubBranchListener>.ProcessorTask<SubBranchInputInfo, SubBranchInfo> {

    final SubBranchProcessor mProcessor;

    /**
     * @param processor Processor reference.
     */
    protected SubBranchTask(SubBranchProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SUB_BRANCH;
    }

    @Override
    protected void requestCallback(SubBranchInfo result, boolean isCacheData) {
        // isCacheData is ignored, and a reply with mSuccess false or no body counts as a failure;
        // no error detail reaches the listener.
        if (mSuccess && result != null) {
            mProcessor.mListener.onGetBranchInfoSuccess(result);
        } else {
            mProcessor.mListener.onGetBranchInfoFailed();
        }
    }

    @Override
    protected void onError(HttpException error) {
        // Network errors give the same no-argument failure as a bad reply, after base error
        // handling.
        super.onError(error);
        mProcessor.mListener.onGetBranchInfoFailed();
    }
}
