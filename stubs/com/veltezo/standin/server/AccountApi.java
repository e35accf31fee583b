/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The account apis beyond login and registration: social sign-in binding, profile edits, phone
 * change, coupons, the user's own reviews, notification switches, feedback and bank cards.
 */
final class AccountApi {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    private final ServerState state;
    private final Catalogue catalogue;

    AccountApi(ServerState state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
    }

    void register(AppApi api) {
        api.route("ssoBind", this::ssoBind);
        api.route("ssoValidateMobile", this::ssoValidateMobile);
        api.route("ssoResendValidateCode", this::ssoResendCode);
        api.route("ssoCheckValidateCode", this::ssoCheckCode);
        api.route("ssoBindLogin", this::ssoBindLogin);
    }

    // ---- social sign-in ----

    /** A bound social account logs the session in; an unbound one answers isBinded false. */
    private Object ssoBind(AppApi.Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        ServerState.User user = state.socialUser(call.integer("bindType"), socialKey(call));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isBinded", user != null);
        if (user != null) {
            session.user = user;
            data.put("loginInfo", loginInfo(user));
        }
        return data;
    }

    /** A phone number with an account answers isUsed; a free one gets an SMS code. */
    private Object ssoValidateMobile(AppApi.Call call) throws ApiException {
        String phone = mobile(call);
        boolean used = state.findUserByPhone(phone) != null;
        if (!used) {
            sendSsoCode(phone);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isUsed", used);
        data.put("isSendSms", !used);
        return data;
    }

    private Object ssoResendCode(AppApi.Call call) throws ApiException {
        sendSsoCode(mobile(call));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isSendSms", true);
        return data;
    }

    /**
     * resultCode 1: the code matches, a new account with that phone number is bound to the social
     * account and the session logged in; 2: wrong code; 3: the number got an account meanwhile.
     */
    private Object ssoCheckCode(AppApi.Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        String phone = mobile(call);
        String key = socialKey(call);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        synchronized (state) {
            if (state.findUserByPhone(phone) != null) {
                data.put("resultCode", 3);
            } else if (state.takePending(phone, call.text("validateCode")) == null) {
                data.put("resultCode", 2);
            } else {
                ServerState.User user = state.createUser(phone, null, null);
                state.bindSocial(call.integer("bindType"), key, user);
                session.user = user;
                data.put("resultCode", 1);
                data.put("loginInfo", loginInfo(user));
            }
        }
        return data;
    }

    /** The account of the phone number and its password (as typed): bound and logged in. */
    private Object ssoBindLogin(AppApi.Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        String key = socialKey(call);
        ServerState.User user = state.findUserByPhone(mobile(call));
        if (user == null) {
            throw new ApiException(ApiException.FAILED, "No account for this phone number");
        }
        String password = call.text("password");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        boolean matches = password != null && password.equals(user.password);
        data.put("isSuccess", matches);
        if (matches) {
            state.bindSocial(call.integer("bindType"), key, user);
            session.user = user;
            data.put("loginInfo", loginInfo(user));
        }
        return data;
    }

    /** The social account's id; its token must come along. */
    private static String socialKey(AppApi.Call call) throws ApiException {
        String key = call.text("key");
        String token = call.text("accessToken");
        if (key == null || key.length() == 0 || token == null || token.length() == 0) {
            throw new ApiException(ApiException.FAILED, "Social account missing");
        }
        return key;
    }

    private static String mobile(AppApi.Call call) throws ApiException {
        String phone = call.text("phoneNumber");
        if (phone == null || !MOBILE.matcher(phone).matches()) {
            throw new ApiException(ApiException.FAILED, "Please enter a mobile number");
        }
        return phone;
    }

    private void sendSsoCode(String phone) {
        String code = state.randomDigits(6);
        state.putPending(new ServerState.PendingRegistration(phone, null, code));
        state.send("sms", phone, code, "Your binding code is " + code);
    }

    static Map<String, Object> loginInfo(ServerState.User user) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("phoneNum", user.phoneNum);
        info.put("realName", user.realName);
        return info;
    }
}
