package com.veltezo.selfdriving.ui.customview;

/**
 * What moves a HorizontalListView: nothing, a finger, or a fling.
 */
enum ScrollState {
    IDLE,
    TOUCH_SCROLL,
    FLING
}
