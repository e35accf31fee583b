/*
 * Receives the result of an order commit: the response when it succeeded, or a bare failure
 * signal.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.nearby.CommitOrderResponse;

public interface CommitOrderListener {
    
    void onOnlineBookCommitOrderLoaded(CommitOrderResponse commitOrderResponse);
    
    void onOnlineBookCommitOrderLoadFailed();
}
