/*
 * Results of sending an SMS code and of checking a code the user entered.
 */
package com.veltezo.selfdriving.processor;

public interface VerificationCodeListener2 {
    void onSmsCodeSent(boolean isSuccess);
    void onCodeConfirmed(boolean isValid);
}
