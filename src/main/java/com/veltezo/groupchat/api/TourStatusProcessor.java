/*
 * Changes a tour's status by running a new ModifyTourStatusTask with the given request. Results go
 * to the TourStatusCallback kept by the base processor.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.groupchat.model.ModifyTourStatusRequest;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * Tour status processor.
 */
public final class TourStatusProcessor extends BaseProcessorV2<TourStatusCallback> {

    /**
     * Constructor of TourStatusProcessor.
     */
    public TourStatusProcessor(Context context) {
        super(context);
    }

    /**
     * Modify tour status.
     */
    public final void modifyTourStatus(ModifyTourStatusRequest request) {
        // Each call gets its own task, bound to this processor so the task can reach the callback.
        ModifyTourStatusTask modifyTourStatusTask = new ModifyTourStatusTask(this);
        modifyTourStatusTask.execute(request);
    }
}
