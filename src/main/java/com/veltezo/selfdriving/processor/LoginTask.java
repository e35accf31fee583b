/*
 * Sends a login request to ApiUrl.LOGIN and passes the returned phone number and real name to the
 * UserProcessor's listener. A successful login also logs an app activation, but only while
 * AppSettings reports the app as not yet activated for the same number.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.LoginInfo;
import com.veltezo.selfdriving.model.entity.user.LoginInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.session.AppSettings;

final class LoginTask extends BaseProcessorV2<UserListener>.ProcessorTask<LoginInputInfo, LoginInfo> {

    UserProcessor processor;
    LoginTask(UserProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.LOGIN;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
        // The error path reports null phone and name, unlike the empty strings that
        // requestCallback uses.
        processor.mListener.onLogin(mSuccess, null, null);
    }

    @Override
    protected void requestCallback(LoginInfo loginInfo, boolean fromCache) {
        // A null LoginInfo gives empty strings rather than nulls; for example, a success with no
        // body yields onLogin(true, "", "").
        String phoneNum = loginInfo == null ? "" : loginInfo.getPhoneNum();
        String partnerName = loginInfo == null ? "" : loginInfo.getRealName();
        processor.mListener.onLogin(mSuccess, phoneNum, partnerName);
        if (mSuccess && !AppSettings.isAppActivated(2)) {
            VeltezoApplication.getInstance().logActivation(2);
        }
    }
}
