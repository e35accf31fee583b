package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

/**
 * Class for tourist view holder
 */
final class TouristViewHolder {
    /**
     * Each row is tinted with the error colour when its field fails validation.
     */
    TableRow nameRow;

    TableRow paperRow;

    TableRow phoneRow;

    EditText nameEdit;

    EditText paperEdit;

    EditText phoneEdit;

    View divider;
}
