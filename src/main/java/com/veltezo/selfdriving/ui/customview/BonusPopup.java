/*
 * Builds a bottom-anchored popup from the bonus layout and wires its share and close buttons to
 * BonusShareClickListener and BonusCloseClickListener. show stores its anchor in contentView. The
 * share listener later reuses that anchor to place the BonusSharePopup, which showBonusShare
 * prepares from the response data. The expected order is show, then showBonusShare, before the
 * user taps share. If showBonusShare has not run, a share tap only closes this popup.
 */
package com.veltezo.selfdriving.ui.customview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.sso.CheckWeChatBonusData;

/**
 * BonusPopup
 */
public final class BonusPopup {
    /**
     * activity
     */
    private Activity activity;
    /**
     * 主气泡
     */
    private PopupWindow popupWindow;
    /**
     * contentView
     */
    View contentView;
    /**
     * sharePopup
     */
    BonusSharePopup sharePopup;

    /**
     * 构造
     *
     * @param activity activity
     */
    public BonusPopup(final Activity activity) {
        this.activity = activity;

        View container = LayoutInflater.from(this.activity).inflate(
                R.layout.bonus_layout, null);

        this.popupWindow = new PopupWindow(container);

        this.popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);

        //设置整个PopupWindow的大小
        this.popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // Outside touches are not set to dismiss the popup, so closing normally goes through the
        // close or share button.
        this.popupWindow.setOutsideTouchable(false);

        if (container != null) {
            View shareBtn = (View) container
                    .findViewById(R.id.share);
            shareBtn.setOnClickListener(new BonusShareClickListener(this));

            View closeBtn = (View) container
                    .findViewById(R.id.close);
            closeBtn.setOnClickListener(new BonusCloseClickListener(this));
        }
    }

    /**
     * 关闭
     */
    public final void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // The activity reference is cleared only when a showing window was actually dismissed;
            // a dismiss on a hidden popup changes nothing.
            this.activity = null;
        }

    }

    /**
     * 显示
     *
     * @param view view
     */
    public final void show(final View view) {
        // Kept so BonusShareClickListener can anchor the share popup to the same view.
        this.contentView = view;
        if (popupWindow != null && !popupWindow.isShowing()) {

            popupWindow.showAtLocation(contentView,
                    Gravity.BOTTOM, 0, 0);
        }
    }

    public final void showBonusShare(CheckWeChatBonusData shareResponse) {
        this.sharePopup = new BonusSharePopup(activity);
        this.sharePopup.setBonusData(shareResponse);
    }
}
