package com.veltezo.selfdriving.processor;

public interface AppointmentListener {
    /**
     * Reports an appointment result as a success flag plus the server's text.
     */
    void onAppointmentLoaded(boolean isSuccess, String failedInfo);
}
