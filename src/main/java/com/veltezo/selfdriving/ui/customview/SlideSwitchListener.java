package com.veltezo.selfdriving.ui.customview;

/**
 * Listener type a SlideSwitch keeps; the switch calls nothing on it.
 */
public interface SlideSwitchListener {
}
