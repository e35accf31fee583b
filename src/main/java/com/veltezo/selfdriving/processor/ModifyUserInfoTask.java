/*
 * Sends the update to ApiUrl.MODIFY_USER_INFO and maps mSuccess to the success callback, or to the
 * failure callback with mErrorCode.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;

/**
 * 修改当前用户信息Task
 *
 */
final class ModifyUserInfoTask extends BaseProcessorV2<ModifyUserInfoListener>.ProcessorTask<Object, Object> {
    /**
     * 修改当前用户信息Processor
     */
    final ModifyUserInfoProcessor processor;

    /**
     * 构造方法
     */
    ModifyUserInfoTask(final ModifyUserInfoProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.MODIFY_USER_INFO;
    }

    @Override
    protected final void requestCallback(Object result, boolean fromCache) {
        // The result object is not read; only mSuccess decides which callback runs.
        if (mSuccess) {
            processor.mListener.modifyUserInfoSuccess();
        } else {
            processor.mListener.modifyUserInfoFailed(mErrorCode);
        }
    }
}
