/*
 * Signals whether a verification code request succeeded, without any detail.
 */
package com.veltezo.selfdriving.processor;

public interface VerificationCodeListener {
    void getVerificationCodeSuccess();

    void getVerificationCodeFailed();
}
