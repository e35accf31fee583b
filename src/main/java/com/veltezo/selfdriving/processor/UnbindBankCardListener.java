/*
 * Reports whether unbinding a bank card succeeded, with the error message if any.
 */
package com.veltezo.selfdriving.processor;

public interface UnbindBankCardListener {
    void onUnbindBankCardResultLoaded(boolean isSuccess, String errorMsg);
}
