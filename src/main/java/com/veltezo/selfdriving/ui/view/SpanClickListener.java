package com.veltezo.selfdriving.ui.view;

import android.view.View;

/**
 * Told when the clickable span of a text is clicked.
 */
public interface SpanClickListener {

    void onClickSpan(View view);
}
