package com.veltezo.selfdriving.ui.customview;

/**
 * Interface definition for a callback to be invoked when an item has been
 * selected.
 */
public interface OnPositionSelectedListener {
    /**
     * Callback method to be invoked when an item has been selected.
     *
     * @param position index of the item in the list
     * @param name     name of the item
     * @param id       id of the item
     * @param letter   letter of the item
     */
    void onItemClick(int position, String name, int id, String letter);
}
