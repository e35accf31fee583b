package com.veltezo.selfdriving.ui.adapter;

/**
 * Listener for age check
 */
public interface AgeCheckListener {
    /**
     * id is the row's condition id; positive is true for the yes answer.
     */
    public void onAgeCheckClick(int id, boolean positive);
}
