package com.veltezo.selfdriving.ui.adapter;

/**
 * Product Group Fee item info
 */
final class GroupFeeItem {
    /**
     * show as title
     */
    boolean isTitle;

    /**
     * display text
     */
    String text;
}
