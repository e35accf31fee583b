package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * Chronometer row of a free-buy item; the adapter sets the remaining-time text.
 */
public class CountdownChronometer extends Chronometer {

    public CountdownChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
