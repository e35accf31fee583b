package com.veltezo.selfdriving.processor;

/**
 * Check phone register callback interface.
 */
public interface RegisterPhoneListener {

    /**
     * Callback method that after check phone number.
     *
     * @param success Whether have register with phone number.
     */
    void onRegisterPhoneChecked(boolean success);
}
