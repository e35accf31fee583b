/*
 * On save, reads the card number field, treating a null Editable as empty text, and asks the
 * activity to validate it. Only a valid number leads to activity.modifyCardNum(); a failed check
 * does nothing here.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * 证件号保存点击监听
 *
 */
final class CardNumSaveClickListener implements View.OnClickListener {
    final ModifyCardNumActivity activity;

    private CardNumSaveClickListener(ModifyCardNumActivity activity) {
        this.activity = activity;
    }

    CardNumSaveClickListener(ModifyCardNumActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        String cardNumStr = activity.cardNum.getText() == null ? ""
                : activity.cardNum.getText().toString();
        boolean isValid = activity.isValid(cardNumStr);
        if (isValid) {
            activity.modifyCardNum();
        }
    }


}
