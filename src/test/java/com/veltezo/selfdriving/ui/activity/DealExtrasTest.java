package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.standin.server.StandInServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * What hangs on the deals: subscriptions to destinations, weekend trips around the located city,
 * the daily pick with its likes, the branch offices of each city.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealExtrasTest {

    /**
     * A new Driver for each test, since JUnit builds a fresh instance of the class per test
     * method.
     */
    private final Driver user = new Driver();

    /** Stopped between tests, so the next test's app starts its session on that test's server. */
    @Rule
    public final TestRule server = Driver.server();

    @After
    public void forgetLocation() {
        // System properties outlive the test instance, so without this a coordinate set in one
        // test would still be set in the next.
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void subscriptionsToDestinations() {
        user.home();
        user.tapText("Last-minute deals");
        user.tapText("特价订阅");
        user.on(SubscribeDestinationActivity.class);
        user.shot("subscribe");
        user.tapRow(R.id.gv_subscribe_inland, 2);
        // Both the inland and the foreign grid answer a tap with the same toast.
        assertEquals("订阅成功", user.toast());
        user.tapRow(R.id.gv_subscribe_foreign, 0);
        assertEquals("订阅成功", user.toast());
        // Two backs undo the two taps that led here, returning to where the user tab is reachable.
        user.back();
        user.back();
        // a user with orders, whose products the second tab offers
        StandInServer.state().createUser("13900000081", null, "secret1");
        // Once logged in, the same 特价订阅 entry opens SubScribeSpecialNoticeActivity instead of
        // SubscribeDestinationActivity.
        user.logInFromUserTab("13900000081", "secret1");
        user.tapText("特价订阅");
        user.on(SubScribeSpecialNoticeActivity.class);
        user.shot("subscriptions");
        AdapterView<?> mine = user.view(R.id.gv_subscribe_other_city);
        assertEquals(2, mine.getCount());
        assertEquals("Wuyuan", ((TextView) mine.getChildAt(1)).getText().toString());
        user.tapRow(mine, 1);
        assertEquals("已取消订阅", user.toast());
        // the tabs read on their bar, chosen or not; a product's 订阅提醒 reads on its button, and so does 已订阅
        tabsRead();
        user.tapText("订阅产品");
        tabsRead();
        user.shot("subscription-products");
        TextView subscribe = user.view(R.id.productSubscribeButton);
        assertEquals("订阅提醒", subscribe.getText().toString());
        assertTrue(Driver.reads(subscribe, subscribe));
        user.tap(subscribe);
        // The button is looked up again after the tap, so the check applies to whatever view
        // carries that id now.
        subscribe = user.view(R.id.productSubscribeButton);
        assertEquals("已订阅", subscribe.getText().toString());
        assertTrue(Driver.reads(subscribe, subscribe));
    }

    /**
     * Every child of the indicator is cast to TextView, so any other kind of child fails with
     * ClassCastException.
     */
    private void tabsRead() {
        ViewGroup tabs = user.view(R.id.indicator);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertTrue(Driver.reads((TextView) tabs.getChildAt(i), tabs));
        }
    }

    @Test
    public void weekendTripsAroundTheLocatedCity() {
        // Set before home() so the app starts already located; the two distances below depend on
        // this point.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "32.05,118.78");
        user.home();
        user.tapText("周末去哪儿");
        user.on(WeekendProductListActivity.class);
        user.shot("weekend");
        user.sees("221 km");
        user.sees("323 km");
        user.tap(R.id.tv_category_type);
        // The category list is the first child of its container; choosing row 1 keeps Huangshan
        // and drops Wuyuan.
        user.tapRow((AdapterView<?>) ((ViewGroup) user.view(R.id.fl_categories_list_container)).getChildAt(0), 1);
        user.sees("Huangshan 3-day self-drive");
        assertFalse(user.texts().contains("Wuyuan spring fields"));
        user.tapRow(R.id.lv_products, 1);
        user.on(DriveProductDetailActivity.class);
    }

    @Test
    public void aCityWithoutWeekendTripsOffersNone() {
        // A second location, for which the home screen loads (每日一游 shows) but the weekend entry is
        // not on screen.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "39.9,116.4");
        user.home();
        user.sees("每日一游");
        assertFalse(user.view(R.id.tv_home_weekend).isShown());
    }

    /** Today's pick liked and unliked (the count is the server's), the day before, its product. */
    @Test
    public void dailyPickWithItsLikes() {
        user.home();
        user.tapText("每日一游");
        user.on(OneDetailActivity.class);
        user.shot("daily");
        user.sees("Bamboo and mist");
        user.tap(R.id.like_btn);
        assertEquals("已喜欢", user.toast());
        // The count comes from the server's answer: 0 before, 1 after the like, 0 again after the
        // second tap.
        assertEquals("1", ((TextView) user.view(R.id.like_btn)).getText().toString());
        user.tap(R.id.like_btn);
        assertEquals("0", ((TextView) user.view(R.id.like_btn)).getText().toString());
        // A 300 pixel drag on the scroll view brings in the previous day's pick.
        user.drag(R.id.detail_refresh_scrollview, 300);
        user.sees("Yellow fields");
        user.tapText("立即预订");
        user.on(DriveProductDetailActivity.class);
        user.sees("Wuyuan spring fields");
    }

    @Test
    public void branchOfficesOfEachCity() {
        user.home();
        user.tap(R.id.rbt_user_center);
        user.tapText("门店信息");
        user.on(SubBranchInfoActivity.class);
        user.shot("branches");
        user.sees("Nanjing Xinjiekou store");
        user.tapRow(R.id.lv_city_list_, 1);
        user.sees("Shanghai People's Square store");
        // the chosen city reads on its row, which stands out from the others
        AdapterView<?> cities = user.view(R.id.lv_city_list_);
        View chosen = cities.getChildAt(1);
        assertTrue(Driver.reads((TextView) chosen.findViewById(R.id.txv_item_name), chosen));
        // Row 0 and the chosen row 1 must be drawn in different colours.
        assertNotEquals(Driver.drawnColour(cities.getChildAt(0)), Driver.drawnColour(chosen));
        user.tap(R.id.phone_button);
        user.on(PublicPhoneActivity.class);
        user.sees("021-6000-0003");
    }
}
