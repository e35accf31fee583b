package com.veltezo.selfdriving.ui.adapter;

/**
 * A listener use on tag click
 */
public interface OnTagClickListener {
    /**
     * On tag click
     *
     * @param tag The click tag text
     */
    void onTagClick(String tag);
}
