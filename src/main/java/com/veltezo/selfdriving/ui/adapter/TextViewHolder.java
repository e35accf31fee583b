/*
 * Bundles four TextView references for one row together with the TextAdapter given at
 * construction.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

final class TextViewHolder {
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;

    @SuppressWarnings("unused")
    final TextAdapter adapter;

    TextViewHolder(TextAdapter adapter) {
        this.adapter = adapter;
    }
}
