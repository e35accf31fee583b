package com.veltezo.selfdriving.ui.view;

/**
 * Told when a ChooseCountView changes its count.
 */
public interface OnNumberChangedListener {

    /**
     * @param number the new count
     * @param position the tag given to ChooseCountView.setConfig
     */
    void onNumberChanged(int number, int position);
}
