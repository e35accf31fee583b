package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.one.OneLikeData;

/**
 * Receives the data returned after a one like is sent.
 */
public interface OneLikeListener {
    
    void onOneLikeSent(OneLikeData data);
}
