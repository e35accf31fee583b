/*
 * On click, starts a fade-out animation on the given view and then dismisses the popup window.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.veltezo.selfdriving.R;

/**
 * Listener for dismissing view by animation.
 */
final class ViewAnimateDismissListener implements View.OnClickListener {
    final Context context;
    final View view;
    final PopupWindow popupWindow;

    ViewAnimateDismissListener(Context context, View view, PopupWindow popupWindow) {
        this.context = context;
        this.view = view;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View arg0) {
        // The fade-out animation is loaded from resources again on every click.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_palette_fade_out);
        view.setAnimation(animation);
        animation.start();
        // The dismiss follows right after the animation starts; nothing waits for the animation to
        // end.
        popupWindow.dismiss();
    }
}
