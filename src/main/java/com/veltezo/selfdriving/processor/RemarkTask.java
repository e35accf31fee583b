/*
 * Task for ApiUrl.MY_REMARK that passes each result to onRemarkLoaded, either the response as
 * received or null after an HttpException.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.remark.MyRemarkData;
import com.veltezo.selfdriving.model.entity.remark.MyRemarkRequest;
import com.veltezo.selfdriving.net.error.HttpException;

final class RemarkTask extends BaseProcessorV2<RemarkLoadListener>.ProcessorTask<MyRemarkRequest, MyRemarkData> {

    final RemarkProcessor processor;

    RemarkTask(RemarkProcessor processor) {
        // The processor is the enclosing instance of the inner ProcessorTask, hence the qualified
        // super call.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.MY_REMARK;
    }

    @Override
    protected final void requestCallback(MyRemarkData remarkData, boolean isNetWork) {
        // remarkData is forwarded as is and may be null; errors reach the listener as null.
        processor.mListener.onRemarkLoaded(remarkData);
    }

    @Override
    protected final void onError(HttpException error) {
        super.onError(error);
        processor.mListener.onRemarkLoaded(null);
    }
}
