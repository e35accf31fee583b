/*
 * Full-screen dropdown menu toggled from a navigation icon, with entries for search, the home
 * centre tab, group chat and a bottom sheet. The popup itself is the click listener for every
 * entry and for the backdrop, and every click ends by dismissing the menu. toggle records the
 * tapped icon in anchorIcon so TopMenuDismissListener can reset its image whenever the menu
 * closes. The slide animations run on the inner ll_menu view, because the window animation style
 * is set to none.
 */
package com.veltezo.selfdriving.ui.customview;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.groupchat.activity.GroupChatChannelListActivity;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.ui.activity.GlobalSearchActivity;
import com.veltezo.selfdriving.ui.activity.LoginActivity;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;

/**
 * TopMenuPopup
 */
public final class TopMenuPopup implements View.OnClickListener{
    /**
     * activity
     */
    private Activity activity;
    /**
     * PopupWindow
     */
    private PopupWindow popupWindow;
    /**
     * 视图
     */
    private View contentView;
    /**
     * 角标视图
     */
    private TextView badgeView;

    /**
     * 导航按钮
     */
    ImageView anchorIcon;

    /**
     * 构造
     *
     * @param activity activity
     */
    public TopMenuPopup(final Activity activity) {
        this.activity = activity;

        this.contentView = LayoutInflater.from(this.activity).inflate(
                R.layout.layout_top_menu, null);
        this.popupWindow = new PopupWindow(this.contentView);
        this.popupWindow.setAnimationStyle(0);

        //设置整个PopupWindow的大小
        this.popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        this.popupWindow.setFocusable(true);
        // Focusable, outside-touchable and given a background, so touches outside the window also
        // close it.
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(this.activity.getResources().
                getDrawable(R.color.transparent));

        // Tapping the backdrop also runs onClick, which always ends by dismissing the menu.
        this.contentView.setOnClickListener(this);
        this.contentView.findViewById(R.id.tv_search).setOnClickListener(this);
        this.contentView.findViewById(R.id.tv_local).setOnClickListener(this);
        this.contentView.findViewById(R.id.tv_chat).setOnClickListener(this);
        this.contentView.findViewById(R.id.tv_wx).setOnClickListener(this);
        this.badgeView = (TextView) this.contentView.findViewById(R.id.tv_badge);
    }

    /**
     * 切换状态
     *
     * @param view 视图
     */
    public final void toggle(final View view) {
        // Closes the menu if showing, otherwise drops it below the view. The view is recorded as
        // the anchor icon. The dismiss listener is reset on every call.
        if (this.popupWindow == null) {
            return;
        }

        View menu = this.contentView.findViewById(R.id.ll_menu);
        if (this.popupWindow.isShowing()) {
            menu.startAnimation(AnimationUtils.loadAnimation(this.activity,
                    R.anim.slide_up_y1));
            this.popupWindow.dismiss();
        } else {
            menu.startAnimation(AnimationUtils.loadAnimation(this.activity,
                    R.anim.slide_down_y1));
            this.popupWindow.showAsDropDown(view);
        }
        // The cast assumes the toggled view is an ImageView, and it is recorded even when the call
        // closes the menu.
        anchorIcon = (ImageView) view;

        // Each call replaces the old listener with a new one. When toggle closes the menu, the
        // listener set by the previous call is the one that fires.
        this.popupWindow.setOnDismissListener(new TopMenuDismissListener(this));
    }

    public final boolean isShowing() {
        return this.popupWindow != null && this.popupWindow.isShowing();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(this.activity, GlobalSearchActivity.class);
                this.activity.startActivity(intent);
                break;
            case R.id.tv_local:
                intent = new Intent(this.activity, MainFragmentActivity.class);
                // CLEAR_TOP returns to an existing MainFragmentActivity in the task, finishing the
                // activities above it, with the centre tab requested.
                intent.putExtra("home_fragment", HomeTabType.CENTER);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                break;

            case R.id.tv_chat:
                // Branches on AppSettings.isVerboseLogging(). True opens the channel list after
                // setting the pending key; false opens LoginActivity with the channel list class
                // name as context_call_login.
                if (AppSettings.isVerboseLogging()) {
                    intent = new Intent(this.activity, GroupChatChannelListActivity.class);
                    GroupChatSettings.setPendingKey("global_menu");
                    this.activity.startActivity(intent);
                } else {
                    intent = new Intent(this.activity, LoginActivity.class);
                    intent.putExtra("context_call_login",
                            GroupChatChannelListActivity.class.getName());
                    this.activity.startActivity(intent);
                }
                break;

            case R.id.tv_wx:

                // The menu is closed before the bottom sheet is created and shown anchored to the
                // tapped entry.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                PopupWindow asklivePopup = DialogHelper.createBottomWindow(activity);
                DialogHelper.showPopupWithAnimation(activity, asklivePopup, v);

                break;

            default:
                break;
        }

        // Runs after every branch, including default, so any tap on the menu closes it.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }
}
