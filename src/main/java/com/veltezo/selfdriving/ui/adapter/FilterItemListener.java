package com.veltezo.selfdriving.ui.adapter;

/**
 * Interface of filter right item onclick listener
 *
 *
 */
public interface FilterItemListener {

    /**
     * Interface, respond to right item onClick event
     *
     * @param type filter type
     * @param selectedPos filter item position in filter item list
     */
    void onRightItemOnClick(int type, int selectedPos);
}
