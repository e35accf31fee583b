/*
 * Enables the bottom button of the card-check screen only once the card number field holds at
 * least 19 characters, and then stores the number, with spaces removed, in the activity's
 * mCardNumber.
 */
package com.veltezo.selfdriving.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltezo.selfdriving.util.StringUtils;

final class BindBankCardTextWatcher implements TextWatcher {
	final BindBankCardCheckActivity activity;

	private BindBankCardTextWatcher(BindBankCardCheckActivity activity) {
		this.activity = activity;
	}

	BindBankCardTextWatcher(BindBankCardCheckActivity activity, byte b) {
		this(activity);
	}

    @Override
    public final void afterTextChanged(Editable s) {
        if(!StringUtils.isNullOrEmpty(s.toString())){
            // The length check counts spaces, so a 16-digit number typed as four groups of four
            // with three spaces reaches exactly 19.
            if (s.length() >= 19) {
                //mCardNumber变量记录用户输入的银行卡号
                activity.mCardNumber = activity.mEditText.getText().toString().replace(" ","");
                activity.mBottomButton.setEnabled(true);
            } else {
                activity.mBottomButton.setEnabled(false);
            }
        }else{
            activity.mBottomButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
