/*
 * Requests online Q&A data and maps each outcome onto QAListener: non-null data goes to
 * OnQALoaded, while null data and errors both go to OnQALoadFailed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.qaonline.QAData;
import com.veltezo.selfdriving.model.entity.qaonline.QAInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class QATask extends BaseProcessorV2<QAListener>.ProcessorTask<QAInputInfo, QAData> {
    QATask(QAProcessor processor) {
        // This qualified super call makes the processor the enclosing instance of this inner task.
        processor.super();

        this.processor = processor;
    }

    final QAProcessor processor;

    @Override
    protected final void requestCallback(QAData data, boolean isCache) {

        QAData response = (QAData) data;

        // A null body counts as a failure, so OnQALoaded never receives null.
        if (response != null) {
            processor.mListener.OnQALoaded(response);
        } else {
            processor.mListener.OnQALoadFailed();
        }

    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.OnQALoadFailed();
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.QA_ONLINE;
    }
}
