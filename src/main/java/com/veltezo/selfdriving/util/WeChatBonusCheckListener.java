/*
 * Receives the result of a WeChat bonus check. When the data says a bonus should be sent, it fills
 * a BonusPopup and shows it anchored to the stored view; a failed check does nothing.
 */
package com.veltezo.selfdriving.util;

import android.app.Activity;
import android.view.View;

import com.veltezo.selfdriving.model.entity.sso.CheckWeChatBonusData;
import com.veltezo.selfdriving.ui.customview.BonusPopup;

final class WeChatBonusCheckListener implements com.veltezo.selfdriving.processor.WeChatBonusListener {
    final Activity activity;
    final View anchorView;

    WeChatBonusCheckListener(Activity activity, View view) {
        super();
        this.activity = activity;
        this.anchorView = view;
    }

    @Override
    public final void onCheckWeChatBonusFailed() {
    }

    @Override
    public final void onCheckWeChatBonusSuccess(CheckWeChatBonusData checkWeChatBonusData) {
        // Null data or a false getShouldSend leaves the screen unchanged.
        if (checkWeChatBonusData != null && checkWeChatBonusData.getShouldSend()) {
            BonusPopup popup = new BonusPopup(activity);
            popup.showBonusShare(checkWeChatBonusData);
            popup.show(anchorView);
        }
    }
}
