/*
 * Reports whether a password reset request succeeded.
 */
package com.veltezo.selfdriving.processor;

public interface ResetPasswordListener {
    
    void onReset(boolean isSuccess);
}
