/*
 * Results for loading an order to sign and for submitting its contract.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.SignOrderResultInfo;

public interface SignOrderListener {

    void onOrderDetailLoaded(SignOrderResultInfo signOrderResultInfo);

    void onContractSubmit(boolean isSuccess);

}
