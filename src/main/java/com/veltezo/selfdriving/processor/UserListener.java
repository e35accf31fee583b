/*
 * Callbacks for UserProcessor's login, logout, pre-registration and registration requests, each
 * with a success flag.
 */
package com.veltezo.selfdriving.processor;

public interface UserListener{
    void onLogin(boolean isSuccess, String phoneNum, String partnerName);
    void logout(boolean result);
    void onPreRegister(boolean result, int errorCode);
    void onRegister(boolean result, String message);
}
