/*
 * Tests the settings reached from the user tab's settings button, using the user and server
 * supplied by UserTabTest. The push and message switches are checked against the server's notices,
 * keyed by the device before login and by the user after it. Sharing the app is checked through
 * the WeChat log and the share editor, and feedback sent from the advice page and from About is
 * checked as stored, in order, on the server.
 */
package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.customview.SwitchView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The settings behind the user tab's settings button: push switches, message centre, cache,
 * about, feedback.
 */
public class SettingsTest extends UserTabTest {

    @Test
    public void pushSwitchesAreKeptForTheDeviceAndForTheUser() {
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.imgbtn_user_setting);
        user.on(UserSettingActivity.class);
        user.shot("settings");
        // the cache size in MB, in one pair of brackets
        assertTrue(user.<TextView>view(R.id.btn_clear_cache).getText().toString().matches("清除缓存\\(\\d+\\.\\d\\dM\\)"));
        user.tap(R.id.btn_switch_push);
        assertEquals("已关闭消息推送", user.toast());
        String token = AppSettings.getToken();
        // The device's notices are keyed by its push token when there is one, or else by the app
        // key's session; the map goes from notice type to 1 for on or 0 for off.
        Map<Integer, Integer> device = server.notices(token == null || token.isEmpty()
                ? "session:" + AppSettings.getAppKey() : "token:" + token);
        // Turning push off sets both notice types to 0 for the device.
        assertEquals(Integer.valueOf(0), device.get(0));
        assertEquals(Integer.valueOf(0), device.get(1));
        user.tap(R.id.btn_clear_cache);
        assertEquals("缓存已清除", user.toast());

        user.tap(R.id.btn_message_center);
        user.on(MessageCenterActivity.class);
        // After push was turned off, the subscription switch starts unchecked, and turning it on
        // sets type 1 back to 1.
        assertTrue(!((SwitchView) user.view(R.id.switch_subscribe_message_center)).isChecked());
        user.tap(R.id.switch_subscribe_message_center);
        assertEquals("已开启订阅消息", user.toast());
        assertEquals(Integer.valueOf(1), device.get(1));
        user.shot("message-centre");
        user.back();
        user.back();

        server.createUser("13900000061", null, "secret61");
        user.tap(R.id.txt_user_center_login_button);
        user.logIn("13900000061", "secret61");
        user.tap(R.id.imgbtn_user_setting);
        user.tap(R.id.btn_message_center);
        // A user's own settings are kept apart from the device's: the selected switch starts
        // checked for this new user.
        assertTrue(((SwitchView) user.view(R.id.switch_selected_message_center)).isChecked());
        user.tap(R.id.switch_selected_message_center);
        assertEquals("已关闭精选消息", user.toast());
        // Turning the selected switch off sets type 0 to 0 and leaves type 1 at 1 under the user's
        // own key.
        Map<Integer, Integer> own = server.notices("user:" + server.findUserByPhone("13900000061").id);
        assertEquals(Integer.valueOf(0), own.get(0));
        assertEquals(Integer.valueOf(1), own.get(1));
    }

    @Test
    public void theAppIsSharedToWeChatAndWeibo() {
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.imgbtn_user_setting);
        user.tap(R.id.btn_share_message);
        user.tapRow((AdapterView<?>) user.popup().findViewById(R.id.grid_view), 2);
        // Row 2 shares to WeChat; the first log entry under that tag records scene 0 and the app's
        // recommendation text.
        assertEquals("shared to scene 0: 推荐自驾游客户端", ShadowLog.getLogsForTag("WXStandIn").get(0).msg);
        user.tap(R.id.btn_share_message);
        user.tapRow((AdapterView<?>) user.popup().findViewById(R.id.grid_view), 0);
        user.on(SocialShareActivity.class);
        user.shot("share-app-weibo");
        user.sees("Veltezo self-driving travel");
        user.tap(R.id.social_btn_send);
        // the settings screen toasts its own hint when it is back in front
        assertTrue(ShadowToast.showedToast("发布成功"));
    }

    @Test
    public void feedbackFromTheAdvicePageAndFromAboutIsStored() throws IOException {
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.imgbtn_user_setting);
        user.tap(R.id.btn_advice);
        user.on(AdvertiseH5Activity.class);
        user.page();
        user.sees("给我们建议");
        user.link("意见反馈", 0);
        user.on(FeedbackActivity.class);
        // Submitting with empty fields keeps the feedback screen in front.
        user.tap(R.id.feedback_btn_submitFeedback);
        user.on(FeedbackActivity.class);
        user.type(R.id.feedback_et_feedback, "The map of day two is missing");
        user.type(R.id.feedback_et_contact, "13900000071");
        user.tap(R.id.feedback_btn_submitFeedback);
        user.sees("提交成功");
        user.shot("feedback-sent");
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        user.back();

        user.tap(R.id.btn_about_info);
        user.on(AboutVeltezoActivity.class);
        user.shot("about");
        user.tap(R.id.ll_version_introduce);
        user.on(AboutAppActivity.class);
        user.back();
        user.tap(R.id.ll_feeback);
        user.type(R.id.feedback_et_feedback, "Please add Suzhou departures");
        user.type(R.id.feedback_et_contact, "kay@example.com");
        user.tap(R.id.feedback_btn_submitFeedback);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        user.on(AboutVeltezoActivity.class);
        // Entries are stored as text and contact, in the order they were sent: the advice page's
        // entry first, then the one from About.
        List<String[]> stored = server.feedback();
        assertEquals(2, stored.size());
        assertEquals("The map of day two is missing", stored.get(0)[0]);
        assertEquals("kay@example.com", stored.get(1)[1]);
    }
}
