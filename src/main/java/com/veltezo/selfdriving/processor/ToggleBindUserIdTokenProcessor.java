/*
 * Sends the stored app key and token from AppSettings to the toggle-bind endpoint through a new
 * ToggleBindUserIdTokenTask. The listener type is Object and the task makes no listener calls, so
 * from the caller's side this is fire-and-forget.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.user.ToggleBindUserIdTokenInputInfo;
import com.veltezo.selfdriving.session.AppSettings;

public final class ToggleBindUserIdTokenProcessor extends BaseProcessorV2<Object> {

    public ToggleBindUserIdTokenProcessor(Context context) {
        super(context);
    }

    public void toggleBindUserIdToken() {
        ToggleBindUserIdTokenInputInfo toggleBindUserIdTokenInputInfo = new ToggleBindUserIdTokenInputInfo();
        toggleBindUserIdTokenInputInfo.setSessionID(AppSettings.getAppKey());
        toggleBindUserIdTokenInputInfo.setToken(AppSettings.getToken());
        ToggleBindUserIdTokenTask toggleBindUserIdTokenTask = new ToggleBindUserIdTokenTask(this);
        toggleBindUserIdTokenTask.execute(toggleBindUserIdTokenInputInfo);
    }

}
