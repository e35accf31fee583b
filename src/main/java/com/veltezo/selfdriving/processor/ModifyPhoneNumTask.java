/*
 * Sends the phone number change to ApiUrl.MODIFY_PHONE_NUM and turns mSuccess into one of two
 * listener calls.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.ModifyPhoneNumInputInfo;

/**
 * 修改手机号码Task
 *
 */
final class ModifyPhoneNumTask extends BaseProcessorV2<ModifyPhoneNumListener>.ProcessorTask<ModifyPhoneNumInputInfo, Object> {
    /**
     * 修改手机号码接口类
     */
    final ModifyPhoneNumProcessor processor;

    /**
     * 构造方法
     */
    ModifyPhoneNumTask(final ModifyPhoneNumProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.MODIFY_PHONE_NUM;
    }

    @Override
    protected final void requestCallback(Object result, boolean fromCache) {
        // The response body is ignored, and on failure the listener gets mErrorCode rather than
        // the message. With no onError override, errors run only the base handling.
        if (mSuccess) {
            processor.mListener.modifyPhoneNumSuccess();
        } else {
            processor.mListener.modifyPhoneNumfailed(mErrorCode);
        }
    }
}
