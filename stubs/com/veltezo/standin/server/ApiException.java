/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

/**
 * A failed api call: the envelope carries success=false with this code and message.
 */
public class ApiException extends Exception {

    /** The session has no logged-in user; the app sends the user to the login page. */
    public static final int NOT_LOGIN = 710114;
    /** PRE_REGISTER: the phone number already has an account. */
    public static final int PHONE_REGISTERED = 710118;
    /** A confirmation code or captcha does not match. */
    public static final int BAD_CODE = 710005;
    /** The e-mail address already has an account. */
    public static final int EMAIL_REGISTERED = 710003;
    /** Any other refusal; msg tells why. */
    public static final int FAILED = 710000;
    /** The session id is unknown to the server. */
    public static final int BAD_SESSION = 710110;

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
