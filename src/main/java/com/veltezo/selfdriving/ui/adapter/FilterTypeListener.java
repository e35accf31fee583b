package com.veltezo.selfdriving.ui.adapter;

/**
 * Interface of filter left item onclick listener
 *
 *
 */
public interface FilterTypeListener {

    /**
     * Interface, respond to left item onClick event
     *
     * @param type selected filter type
     */
    void onLeftItemOnClick(int type);
}
