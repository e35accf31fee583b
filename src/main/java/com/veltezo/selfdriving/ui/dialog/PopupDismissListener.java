/*
 * When its popup closes, loads animation resource 2130968610, the one showPopupWithAnimation plays
 * on opening, and starts it on the given view; createBottomWindow passes the popup's pop_layout.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

/**
 * 弹出框完成监听
 */

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final Context context;

    final View anchorView;

    PopupDismissListener(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss() {
        Animation mAnimation = AnimationUtils.loadAnimation(context, 2130968610);
        anchorView.setAnimation(mAnimation);
        mAnimation.start();
    }
}
