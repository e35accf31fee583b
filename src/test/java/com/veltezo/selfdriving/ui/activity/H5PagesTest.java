package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.standin.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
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

    @ClassRule
    public static final TestRule SERVER = Driver.server();

    @Test
    public void bannerPagesLoadThroughTheSsoAddressAndTheirLinksWork() throws IOException {
        // Nanjing's banner: two products
        user.launch(true);
        user.tapText("切换城市");
        user.tapRow(R.id.city_grid, 0);
        user.sees("Nanjing");
        user.tapPage(R.id.adpager, 0);
        user.on(AdvertiseH5Activity.class);
        user.page();
        assertTrue(user.asked, user.asked.startsWith("http://127.0.0.1:18080/sso/app/sid/"));
        user.shot("banner-page");
        user.link("分享", 0);
        user.tapRow((AdapterView<?>) user.popup().findViewById(R.id.grid_view), 0);
        user.on(SocialShareActivity.class);
        user.sees("Huangshan 3-day self-drive");
        user.back();
        user.back();

        user.tapPage(R.id.adpager, 1);
        user.on(AdvertiseH5Activity.class);
        assertTrue(user.page().contains("Lushan cloud-sea weekend"));
        user.link("电话咨询", 0);
        user.tap(user.popup().findViewById(R.id.btn_call));
        assertEquals("tel:4000000001", user.outside.get(user.outside.size() - 1).getDataString());
    }

    @Test
    public void travelCouponPageLeadsToProductAndLogsOut() throws IOException {
        StandInServer.state().createUser("13800000019", null, "secret19");
        user.home();
        user.logInFromUserTab("13800000019", "secret19");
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
