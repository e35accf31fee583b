/*
 * Full-screen bottom popup that offers two share targets for bonus data and acts as the
 * ShareListener for the result. Each WeChat listener sets platform, creates a SocialAuthRouter on
 * first use, passes the bonusData fields to it with this popup as callback, and then dismisses the
 * popup. setBonusData must be called before either button is tapped, since both listeners read
 * bonusData directly. On success the stored platform is posted in a CodeHolder on the default
 * EventBus, so subscribers learn which target succeeded.
 */
package com.veltezo.selfdriving.ui.customview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.sso.CheckWeChatBonusData;
import com.veltezo.selfdriving.social.ShareListener;
import com.veltezo.selfdriving.social.SocialAuthDispatcher;
import com.veltezo.selfdriving.state.CodeHolder;

import de.greenrobot.event.EventBus;

public class BonusSharePopup implements ShareListener {
    /**
     * activity
     */
    Activity activity;
    /**
     * 主气泡
     */
    private PopupWindow popupWindow;

    /**
     * social auth helper
     */
    SocialAuthDispatcher shareHelper = null;

    /**
     * bonus data
     */
    CheckWeChatBonusData bonusData;

    /**
     * platform
     */
    int platform;

    /**
     * TAG
     */
    static final String TAG = BonusSharePopup.class.getSimpleName();

    /**
     * 构造
     *
     * @param activity activity
     */
    public BonusSharePopup(final Activity activity) {
        this.activity = activity;

        View container = LayoutInflater.from(this.activity).inflate(
                R.layout.bonus_layout_share, null);

        this.popupWindow = new PopupWindow(container);

        this.popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);

        //设置整个PopupWindow的大小
        this.popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        // Unlike BonusPopup, the height fills the screen and outside touches are enabled.
        this.popupWindow.setOutsideTouchable(true);

        if (container != null) {
            View weChatBtn = container
                    .findViewById(R.id.wechat_icon);
            weChatBtn.setOnClickListener(new WeChatShareClickListener(this));

            View friendCircleBtn = container
                    .findViewById(R.id.wechat_cricel);
            friendCircleBtn.setOnClickListener(new WeChatCircleShareClickListener(this));

            View cancelBtn = container
                    .findViewById(R.id.text_cancel);
            cancelBtn.setOnClickListener(new BonusShareCloseClickListener(this));
        }
    }

    /**
     * 关闭
     */
    public final void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Clears the activity reference only when a showing window was dismissed.
            this.activity = null;
        }

    }

    /**
     * 显示
     *
     * @param view view
     */
    public final void show(final View view) {
        // Does nothing while already showing, so repeated taps on BonusPopup's share button cannot
        // stack a second window.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view,
                    Gravity.BOTTOM, 0, 0);
        }
    }

    public final void setBonusData(CheckWeChatBonusData bonusData) {
        // Stored as given. The share listeners call its getters directly, so it must be non-null
        // before a share button is tapped.
        this.bonusData = bonusData;
    }


    @Override
    public void onShareFailed() {
        Toast.makeText(this.activity, R.string.share_faild, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onShareSuccess() {
        EventBus.getDefault().post(new CodeHolder(platform));
        Toast.makeText(this.activity, R.string.share_success, Toast.LENGTH_LONG).show();
    }
}
