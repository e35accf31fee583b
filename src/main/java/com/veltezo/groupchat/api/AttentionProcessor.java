/*
 * Sends attention and cancel-attention requests for an interest group, and the results go to the
 * AttentionListener held by the base processor. Each call builds a new task bound to this
 * processor.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.groupchat.model.AttentionToInterestInputInfo;
import com.veltezo.groupchat.model.NotAttentionToInterestInputInfo;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * Attention processor.
 */
public final class AttentionProcessor extends BaseProcessorV2<AttentionListener> {

    /**
     * Constructor of AttentionProcessor.
     */
    public AttentionProcessor(Context context) {
        super(context);
    }

    /**
     * Attention a interest.
     */
    public final void requestAttention(AttentionToInterestInputInfo inputInfo) {
        // The task reaches the listener through this processor's mListener when the response or
        // the error arrives.
        AttentionTask attentionTask = new AttentionTask(this);
        attentionTask.execute(inputInfo);
    }

    /**
     * Cancel the attention.
     */
    public final void requestCancelAttention(NotAttentionToInterestInputInfo inputInfo) {
        CancelAttentionTask cancelAttentionTask = new CancelAttentionTask(this);
        cancelAttentionTask.execute(inputInfo);
    }
}
