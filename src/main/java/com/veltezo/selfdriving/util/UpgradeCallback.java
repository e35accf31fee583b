package com.veltezo.selfdriving.util;

/**
 * Receiver of the timed activation-log events that AppComponent.registerTimeHandler schedules.
 */
public interface UpgradeCallback {

    /**
     * Time to send the activation log of the given type.
     */
    void onSendLogActivation(int type);
}
