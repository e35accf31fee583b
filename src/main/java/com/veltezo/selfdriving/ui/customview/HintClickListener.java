/*
 * Tapping the hint starts its animated hide and opens SubscribeDestinationActivity for a result
 * with request code 12. The result is delivered back to the hint's activity.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.ui.activity.SubscribeDestinationActivity;

final class HintClickListener implements View.OnClickListener {
    final HintPopup owner;

    HintClickListener(final HintPopup hintPopup) {
        this.owner = hintPopup;
    }

    @Override
    public final void onClick(View v) {
        owner.hide();
        Intent intent = new Intent();
        intent.setClass(owner.activity, SubscribeDestinationActivity.class);
        owner.activity.startActivityForResult(intent, 12);
    }
}
