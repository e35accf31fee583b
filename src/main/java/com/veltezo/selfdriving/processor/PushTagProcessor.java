/*
 * Submits push tag input through a new PushTagTask per call, with executeWithoutCache, reporting
 * to the listener set at construction.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.jpush.PushTagInputInfo;

/**
 * 提供JPush标签
 */
public final class PushTagProcessor extends BaseProcessorV2<PushTagListener> {

    public PushTagProcessor(Context context, PushTagListener listener) {
        super(context);
        mListener = listener;
    }

    public final void loadPushTag(PushTagInputInfo inputInfo) {
        PushTagTask task;
        task = new PushTagTask(this);
        task.executeWithoutCache(inputInfo);
    }

}
