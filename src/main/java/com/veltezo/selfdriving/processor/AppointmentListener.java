package com.veltezo.selfdriving.processor;

public interface AppointmentListener {
    /**
     * Reports an appointment result as a failure flag plus text.
     */
    void onAppointmentLoaded(boolean isFailed, String failedInfo);
}
