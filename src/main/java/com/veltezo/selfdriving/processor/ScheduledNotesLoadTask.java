/*
 * Loads scheduled notes for an EmptyProcessor and passes the ScheduledNotesData straight to that
 * processor's listener, whether or not it came from cache.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.schedulednotes.ScheduledNotesData;
import com.veltezo.selfdriving.model.entity.schedulednotes.ScheduledNotesInputInfo;

/**
 * Load scheduled notes task.
 */
public final class ScheduledNotesLoadTask extends BaseProcessorV2<ScheduledNotesListener>.ProcessorTask<ScheduledNotesInputInfo, ScheduledNotesData> {

    final EmptyProcessor mProcessor;

    public ScheduledNotesLoadTask(EmptyProcessor processor) {
        // The qualified super call makes this task an inner instance of the given processor, which
        // is how it reaches the inherited fields.
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SCHEDULED_NOTES;
    }

    @Override
    protected void requestCallback(ScheduledNotesData scheduledNotesData, boolean isCacheData) {
        mProcessor.mListener.onScheduledNotesLoad(scheduledNotesData);
    }
}
