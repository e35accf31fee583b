/*
 * Opens the fragment's phone-call bottom popup on click, creating it on first use and reusing it
 * after that.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.view.View;

import com.veltezo.selfdriving.ui.dialog.DialogHelper;

/**
 * Event callback of click phone number.
 */
public class TelNumClickListener implements View.OnClickListener {

    /**
     * Uses the fragment's own popup field, so GeneralFragment.onPause dismisses the same popup.
     */
    final GeneralFragment fragment;

    public TelNumClickListener(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mPhoneCallPopWindow == null) {
            fragment.mPhoneCallPopWindow = DialogHelper.createBottomWindow(fragment.getActivity());
        }
        if (!fragment.mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(fragment.getActivity(), fragment.mPhoneCallPopWindow, v);
        }
    }
}
