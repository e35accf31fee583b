package com.veltezo.selfdriving.processor;

/**
 * Listener of session
 */
public interface SessionListener {

    /**
     * Result callback of session activation.
     */
    void onSessionActivated(String message);

    /**
     * Result callback of querying the session.
     */
    void onSessionQueried(boolean message);

    /**
     * Called if an error occurred while querying the session.
     */
    void onSessionFailed();
}
