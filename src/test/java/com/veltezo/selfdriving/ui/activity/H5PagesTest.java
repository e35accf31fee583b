package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.standin.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * H5 pages reached from the app's screens: each loads through the SSO address from the stand-in,
 * and its app links (the bridge's routes) open their screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5PagesTest {

    private final Driver user = new Driver();

    @BeforeClass
    public static void startServer() throws IOException {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void advicePageLeadsToFeedback() throws IOException {
        user.home();
        user.tapText("我的");
        user.tap(R.id.imgbtn_user_setting);
        user.tap(R.id.btn_advice);
        user.on(AdvertiseH5Activity.class);
        user.page();
        user.sees("给我们建议");
        user.shot("advice-page");
        user.link("意见反馈", 0);
        user.on(FeedbackActivity.class);
    }

    @Test
    public void travelCouponPageLeadsToProductAndLogsOut() throws IOException {
        StandInServer.state().createUser("13800000019", null, "secret19");
        user.home();
        user.tapText("我的");
        user.tap(R.id.txt_user_center_login_button);
        user.type(R.id.edit_login_id, "13800000019");
        user.type(R.id.edit_login_password, "secret19");
        user.tap(R.id.btn_login);
        // the next start of the app shows the account, with the travel coupon's page
        user.home();
        user.tapText("我的");
        user.tapText("我的现金券");
        user.tapText("立即使用");
        user.on(UserCenterH5Activity.class);
        user.page();
        user.sees("旅游券");
        user.link("Qiandao Lake weekend", 0);
        user.on(DriveProductDetailActivity.class);
        user.sees("Qiandao Lake weekend");
        user.back();

        // log out from the page: it loads again through the SSO address, without the user
        user.on(UserCenterH5Activity.class);
        user.link("退出登录", 0);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppSettings.isVerboseLogging());
        assertTrue(user.page().contains("旅游券可用于预订以下产品"));
    }
}
