/*
 * Activates the session for a SessionProcessor and, on each successful reply, updates a per-day
 * activation counter kept in preferences before passing the reply text to the listener. The
 * counter is what SessionProcessor.activate sends with the next request.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.SessionInputInfo;
import com.veltezo.selfdriving.util.PreferenceUtils;

import java.util.Calendar;

/**
 * Activate session task.
 */
final class SessionActivateTask extends BaseProcessorV2<SessionListener>.ProcessorTask<SessionInputInfo, String> {

    final SessionProcessor mProcessor;

    /**
     * Creates the task object.
     *
     * @param processor Owner processor.
     */
    public SessionActivateTask(SessionProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SESSION_ACTIVATE;
    }

    @Override
    protected void requestCallback(String result, boolean isCacheData) {
        // activate successfully and increase activate times
        int activateTimes = PreferenceUtils.getIntPreference("session_input_info_activate_time",
                mProcessor.mContext, 0);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        int lastDay = PreferenceUtils.getIntPreference("calendar_day", mProcessor.mContext, -1);
        int lastYear = PreferenceUtils.getIntPreference("calendar_year", mProcessor.mContext, -1);
        // reset the count on the first activation of a later day
        if (lastYear != -1 && lastDay != -1
                && (year > lastYear || (year == lastYear && day > lastDay))) {
            // Example: a stored day of 40 with today as day 41 of the same year resets here, and
            // the write below then saves 1; with no stored date (-1) or a stored date after today,
            // there is no reset.
            activateTimes = 0;
        }
        // The count stops at 255: at that value nothing is written, but the day and year below are
        // still updated.
        if (activateTimes < 255) {
            PreferenceUtils.setIntPreference("session_input_info_activate_time",
                    ++activateTimes, mProcessor.mContext);
        }
        PreferenceUtils.setIntPreference("calendar_day", day, mProcessor.mContext);
        PreferenceUtils.setIntPreference("calendar_year", year, mProcessor.mContext);
        mProcessor.mListener.onSessionActivated(result);
    }
}
