/*
 * Receives the result of a contract submission as a flag, and of contract loading as data or null.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.OrderContactData;

public interface OrderContractListener {
    void onContractSubmit(boolean success);
    void onContractInfoLoaded(OrderContactData orderContactData);
}
