package com.veltezo.selfdriving.processor;

/**
 * callback of bind bank card
 */
public interface BindBankCardListener {

    /**
     * result callback of bind bank card
     *
     * @param isSuccess is success
     * @param errorMsg err message
     */
    void onBindBankCardResultLoaded(boolean isSuccess, String errorMsg);
}
