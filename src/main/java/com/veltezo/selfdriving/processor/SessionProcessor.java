/*
 * Builds the two session requests, activation and query, and runs each as a task that reports to
 * the SessionListener held in mListener. Activation gathers device and app identity plus the
 * stored activation count; SessionActivateTask raises that count on success, so each request
 * carries the count from before it.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.veltezo.selfdriving.model.entity.user.Identity;
import com.veltezo.selfdriving.model.entity.user.SessionInputInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;

import java.util.Calendar;

/**
 * Session processor.
 */
public final class SessionProcessor extends BaseProcessorV2<SessionListener> {

    /**
     * Constructor.
     *
     * @param context Context of the app.
     */
    public SessionProcessor(Context context) {
        super(context);
    }

    /**
     * Activate the session.
     */
    public void activate() {
        // Preferences are initialised before the activation count is read further down.
        PreferenceUtils.init(mContext);
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        Identity identity = new Identity();
        identity.setImei(manager.getDeviceId());
        identity.setPartner(AppSettings.getTabIndex());
        identity.setVersion(AppUtils.getVersionName(mContext));
        identity.setCreateTime(Calendar.getInstance().getTime());
        // One timestamp string feeds both lg and the generated sid, so the two stay paired for
        // this request.
        String lgInfo = String.valueOf(System.currentTimeMillis());
        identity.setLg(lgInfo);
        identity.setSid(AppUtils.generateSid(lgInfo));
        identity.setToken(AppSettings.getToken());

        SessionInputInfo input = new SessionInputInfo();
        // Read before the task runs, so the count sent does not include this activation.
        input.setActivateTimes(PreferenceUtils.getIntPreference("session_input_info_activate_time", mContext, 0));
        input.setSessionID(AppSettings.getAppKey());
        input.setParameters(identity);
        SessionActivateTask activateTask = new SessionActivateTask(this);
        checkRestAsyncTask(activateTask);
        activateTask.execute(input);
    }

    /**
     * Query the session.
     */
    public void querySession() {
        SessionInputInfo input = new SessionInputInfo();
        // A query carries only the app key as session ID, with no identity or count.
        input.setSessionID(AppSettings.getAppKey());
        SessionQueryTask queryTask = new SessionQueryTask(this);
        checkRestAsyncTask(queryTask);
        queryTask.execute(input);
    }
}
