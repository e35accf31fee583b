/*
 * Shows a small notice below an anchor view, slides it in and hides it automatically. show fills
 * the title, picture and message, positions the window, starts the show animation and posts
 * autoHideTask on the shared handler for displayDuration. hide cancels that pending task, plays
 * the hide animation and posts dismissTask 500 ms later, so the window closes only after the
 * animation. HintDismissRunnable rechecks the activity and window state because it runs later.
 * Tapping the notice hides it and opens SubscribeDestinationActivity.
 */
package com.veltezo.selfdriving.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;

/**
 * 显示在指定视图下方并自动隐藏的提示弹窗
 */
public final class HintPopup {

    Activity activity;

    Handler handler = new Handler();

    /**
     * Milliseconds the hint stays up before autoHideTask runs.
     */
    private int displayDuration = 5000;

    private Animation showAnimation;
    private Animation hideAnimation;
    //    引入PopupWindow
    PopupWindow popupWindow;

    View contentView;

    /**
     * Reused buffer that getLocationInWindow fills with the anchor's x and y.
     */
    private int[] location = new int[2];

    final Runnable autoHideTask = new HintAutoHideRunnable(this);

    final Runnable dismissTask = new HintDismissRunnable(this);

    public HintPopup(Activity activity) {
        this.activity = activity;

        //        显示和隐藏动画
        showAnimation = AnimationUtils.loadAnimation(this.activity,
                R.anim.slide_down_y1);
        hideAnimation = AnimationUtils.loadAnimation(this.activity,
                R.anim.slide_up_y1);

        LayoutInflater inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.global_notice_popup, null);
        popupWindow = new PopupWindow(contentView);
        //        设置外部禁止
        popupWindow.setFocusable(false);

        //设置整个PopupWindow的大小
        popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(this.activity.getResources().getDrawable(
                android.R.color.transparent));
        //popuwindow据从外部可点击
        popupWindow.setOutsideTouchable(true);

        contentView.setOnClickListener(new HintClickListener(this));
    }

    public final void hide() {
        // Cancelled first so that a manual hide is not followed by a second hide when the timer
        // fires.
        handler.removeCallbacks(this.autoHideTask);
        if (popupWindow != null && popupWindow.isShowing()) {
            contentView.clearAnimation();
            contentView.startAnimation(hideAnimation);
            handler.postDelayed(this.dismissTask, 500);
        }
    }

    public final void show(View view, boolean hasNewCard, int msgId) {
        // A call while already showing is ignored, so it neither changes the text nor restarts the
        // auto-hide timer.
        if (popupWindow != null && !popupWindow.isShowing()) {
            TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
            TextView messageView = (TextView) this.contentView
                    .findViewById(R.id.tv_content);
            ImageView picView = (ImageView) this.contentView
                    .findViewById(R.id.iv_pic);

            if (hasNewCard) {
                picView.setImageResource(R.drawable.news_open);
                titleView.setText(R.string.news_titleopen);
            } else {
                picView.setImageResource(R.drawable.news_close);
                titleView.setText(R.string.news_titleclose);
            }

            messageView.setText(msgId);

            view.getLocationInWindow(this.location);
            // 显示在锚点视图下方10dp处
            int offsetY = this.location[1]
                    + AppUtils.dp2px(this.activity, 10.0f)
                    + view.getHeight();

            // Example: an anchor top at y=200 in the window, a height of 48 and dp2px giving 30 px
            // for 10 dp yield an offsetY of 278, measured from the top.
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offsetY);

            contentView.clearAnimation();
            contentView.startAnimation(this.showAnimation);

            handler.postDelayed(autoHideTask, this.displayDuration);

        }
    }

}
