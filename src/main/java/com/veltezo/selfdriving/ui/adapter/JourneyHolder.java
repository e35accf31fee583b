/*
 * Caches the three text views of a JourneyAdapter row.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * 多日游行程列表的holder
 */
final class JourneyHolder {

    TextView letterView;
    TextView daysView;
    TextView planDateView;
}
