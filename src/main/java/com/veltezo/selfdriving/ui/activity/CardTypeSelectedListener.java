/*
 * Keeps the activity's currentCardType in step with the card-type spinner by looking up the
 * selected position in the activity's static spinnerMap. When the spinner reports no selection,
 * the entry for position 0 is used.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 证件类型选择监听
 *
 */
final class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    final ModifyCardNumActivity activity;

    private CardTypeSelectedListener(ModifyCardNumActivity activity) {
        this.activity = activity;
    }

    CardTypeSelectedListener(ModifyCardNumActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.currentCardType = ModifyCardNumActivity.spinnerMap.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        activity.currentCardType = ModifyCardNumActivity.spinnerMap.get(0);
    }
}
