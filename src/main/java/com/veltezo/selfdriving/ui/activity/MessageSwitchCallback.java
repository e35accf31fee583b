/*
 * Handles the server's answer to a message-switch toggle on the message center screen. switchType
 * picks the switch: 0 for selected messages, 1 for subscribed messages, and any other value
 * touches no switch. On success the activity's stored previous state for that switch is flipped, a
 * toast names the new state, and location push tags are uploaded with the AppSettings coordinates.
 * On failure the switch widget is set back to the stored state, undoing the user's tap, and a
 * failure toast is shown.
 */
package com.veltezo.selfdriving.ui.activity;

import com.veltezo.groupchat.service.PushTagManager;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.processor.OptionNoticeListener;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

/**
 * 处理消息开关界面点击后的回调
 *
 */
final class MessageSwitchCallback implements OptionNoticeListener {

    final MessageCenterActivity activity;
    /**
     * Fixed at construction, so one callback instance answers for one switch.
     */
    private int switchType;

    public MessageSwitchCallback(MessageCenterActivity activity, int message) {
        this.activity = activity;
        switchType = message;
    }

    @Override
    public void onNoticesOptioned(boolean isSucceed) {
        if (isSucceed) {
            switch (switchType) {
                case 0: // 精选消息开关
                    // On success the stored previous state is flipped so the next toggle compares
                    // against the new value. The toast names the new state: a switch that was on is
                    // now off.
                    if (activity.mPreStatusSelectedSwitch) {
                        DialogHelper.showShortToastRes(activity,
                                R.string.selected_message_close);
                        activity.mPreStatusSelectedSwitch = false;
                    } else {
                        DialogHelper.showShortToastRes(activity,
                                R.string.selected_message_open);
                        activity.mPreStatusSelectedSwitch = true;
                    }
                    break;
                case 1: // 订阅消息开关
                    if (activity.mPreStatusSubscribeSwitch) {
                        DialogHelper.showShortToastRes(activity,
                                R.string.subscribe_message_close);
                        activity.mPreStatusSubscribeSwitch = false;
                    } else {
                        DialogHelper.showShortToastRes(activity,
                                R.string.subscribe_message_open);
                        activity.mPreStatusSubscribeSwitch = true;
                    }
                    break;
                default:
                    break;
            }
            // Runs after any success, including one with an unknown switchType.
            PushTagManager.getInstance(activity).uploadLocationTags(
                    AppSettings.latitude, AppSettings.longitude);
        } else {
            switch (switchType) {
                case 0:
                    // The stored state is not flipped on failure, so it still holds the value from
                    // before the tap, and restoring it puts the switch back.
                    activity.mSelectedMessageSwitch
                            .setChecked(activity.mPreStatusSelectedSwitch);
                    break;
                case 1:
                    activity.mSubscribeMessageSwitch
                            .setChecked(activity.mPreStatusSubscribeSwitch);
                    break;
                default:
                    break;
            }
            DialogHelper.showShortToastRes(activity,
                    R.string.operate_failure);
        }
    }
}
