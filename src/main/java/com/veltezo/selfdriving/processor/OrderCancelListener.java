/*
 * Receives whether an order cancel succeeded, plus the error message, if any.
 */
package com.veltezo.selfdriving.processor;

public interface OrderCancelListener {
    
    void onOrderCancel(boolean success, String errorMsg);
}
