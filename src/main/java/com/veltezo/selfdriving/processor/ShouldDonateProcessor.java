package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.ShouldDonateInputInfo;

/**
 * Load should donate data processor.
 */
public final class ShouldDonateProcessor extends BaseProcessorV2<ShouldDonateListener> {

    /**
     * Constructor.
     *
     * @param context  Context of the app.
     * @param listener Listener.
     */
    public ShouldDonateProcessor(Context context, ShouldDonateListener listener) {
        super(context);
        // The listener may be null. ShouldDonateTask checks it before every callback.
        mListener = listener;
    }

    /**
     * Load should donate data according to input info.
     *
     * @param info Request info.
     */
    public void shouldDonate(ShouldDonateInputInfo info) {
        ShouldDonateTask task = new ShouldDonateTask(this);
        // Plain execute is used, unlike the cache variants other processors use.
        task.execute(info);
    }
}
