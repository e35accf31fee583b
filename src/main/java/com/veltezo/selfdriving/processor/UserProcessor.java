/*
 * Runs the user account requests: login, logout (restoreSession), pre-registration, and
 * registration by phone or email, each as a task bound to this processor and reporting to
 * mListener. Login needs a valid session id from AppSettings. When the stored key is empty or "0",
 * it first activates a session through SessionProcessor, with this object as the SessionListener,
 * and onSessionActivated then retries login with the credentials saved in the fields. Every
 * request reads the session id from AppSettings at call time.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.user.LoginInputInfo;
import com.veltezo.selfdriving.model.entity.user.PreRegisterInputInfo;
import com.veltezo.selfdriving.model.entity.user.RegisterInputInfo;
import com.veltezo.selfdriving.model.entity.user.SessionInputInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

public final class UserProcessor extends BaseProcessorV2<UserListener> implements SessionListener{
    public static String TAG = "UserProcessor";
    /**
     * Credentials from the last login call, kept so onSessionActivated can retry once a session is
     * created.
     */
    private String loginId;
    private String password;

    public UserProcessor(Context context) {
        super(context);
    }

    @Override
    public void onSessionFailed() {
    }

    @Override
    public void onSessionActivated(String sessionId) {
        // An empty or "0" id counts as invalid, the same check login makes; storing the id before
        // calling login lets the retry read it from AppSettings.
        if (!StringUtils.isNullOrEmpty(sessionId) && !"0".equals(sessionId)){
            AppSettings.setAppKey(sessionId);
            login(loginId, password);
        }else{
            mListener.onLogin(false, "", "");
        }
    }

    public void login(String loginId, String password){
        this.loginId = loginId;
        this.password = password;
        String sessionID = AppSettings.getAppKey();
        // For an invalid key, such as null, "" or "0", no login request is sent now; the login
        // resumes from onSessionActivated.
        if (StringUtils.isNullOrEmpty(sessionID) || "0".equals(sessionID)){
            Logger.warn(TAG, "Try begin session as login with invalid sessionId: {}", sessionID);
            SessionProcessor sessionProcessor = new SessionProcessor(mContext);
            sessionProcessor.registerListener(UserProcessor.this);
            sessionProcessor.activate();
        } else {
            LoginInputInfo info = new LoginInputInfo();
            info.setSessionID(sessionID);
            info.setLoginId(loginId);
            // Only login encodes the password before sending; preRegister and both register
            // methods pass it as given.
            info.setPassword(AppUtils.encodePassword(password));
            LoginTask loginTask = new LoginTask(this);
            checkRestAsyncTask(loginTask);
            loginTask.execute(info);
        }
    }

    @Override
    public void onSessionQueried(boolean isActivated) {

    }

    /**
     * Sends a logout for the current session key; the result arrives through UserListener.logout.
     */
    public void restoreSession(){
        SessionInputInfo info = new SessionInputInfo();
        info.setSessionID(AppSettings.getAppKey());
        LogoutTask logoutTask = new LogoutTask(this);
        checkRestAsyncTask(logoutTask);
        logoutTask.execute(info);
    }

    public void preRegister(String phoneNum, String password){
        Logger.debug(TAG, "phoneNum = {}", phoneNum);
        PreRegisterInputInfo inputInfo = new PreRegisterInputInfo();
        inputInfo.setPhoneNum(phoneNum);
        inputInfo.setPassword(password);
        inputInfo.setSessionID(AppSettings.getAppKey());
        PreRegisterTask registerTask = new PreRegisterTask(this);
        checkRestAsyncTask(registerTask);
        registerTask.execute(inputInfo);
    }

    /**
     * register by phone number and password
     * @param phoneNum
     *          phone number to register
     * @param password
     *          password user input
     * @param confirmationCode
     *          confirmation code
     */
    public void registerByPhone(String phoneNum, String password, String confirmationCode){
        Logger.debug(TAG, "register in phone = {}",
                phoneNum);
        RegisterInputInfo inputInfo = new RegisterInputInfo();
        // Type 0 pairs with the phone number and confirmation code; registerByEmail uses type 1
        // with the email and verify code.
        inputInfo.setType(0);
        inputInfo.setPhoneNum(phoneNum);
        inputInfo.setPassword(password);
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setConfirmationCode(confirmationCode);
        RegisterTask registerTask = new RegisterTask(this);
        checkRestAsyncTask(registerTask);
        registerTask.execute(inputInfo);
    }

    /**
     * register by email and password
     * @param email
     *          entered email
     * @param password
     *          password user input
     * @param verifyCode
     *          verification code
     */
    public void registerByEmail(String email, String password, String verifyCode){
        Logger.debug(TAG, "register in email = {}", email);
        RegisterInputInfo inputInfo = new RegisterInputInfo();
        inputInfo.setType(1);
        inputInfo.setEmail(email);
        inputInfo.setPassword(password);
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setVerifyCode(verifyCode);
        RegisterTask registerTask = new RegisterTask(this);
        checkRestAsyncTask(registerTask);
        registerTask.execute(inputInfo);
    }
}
