package com.veltezo.selfdriving.ui.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.activity.SubscribeDestinationActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The destination selector that slides in from the main screen's left edge: a destination's
 * products, shown in the main screen, and the deal subscription offered there, which the user
 * centre's 特价订阅 lists and cancels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DestinationSelectorTest {

    @ClassRule
    public static final TestRule SERVER = Driver.server();

    @Test
    public void aDestinationsProductsAndItsDealSubscription() {
        Driver user = new Driver();
        user.home();
        user.swipe(5, 300, 200);
        user.shot("destination-menu");
        user.sees("Anhui");
        // Wuyishan: a destination outside the subscription screen's groups
        user.tapRow(R.id.elv_destination_list, 5);
        user.tapText("Wuyishan");
        user.on(MainFragmentActivity.class);
        user.shot("destination-products");
        user.sees("Wuyishan rafting weekend");
        assertFalse(user.texts().contains("Qiandao Lake weekend"));
        // its filter (the first label, the destination's name): the destination, and its
        // province, whose destinations are a level below
        user.tap(((ViewGroup) user.view(R.id.ll_filter_view)).getChildAt(0));
        user.shot("filter-top");
        assertFalse(user.view(R.id.icon_back).isShown());
        user.tapText("Fujian");
        user.shot("filter-level");
        assertEquals("Fujian", user.<TextView>view(R.id.text_destination_parent).getText().toString());
        // the level tabs read on their row, chosen or not
        for (int tab : new int[] {R.id.text_tab_1, R.id.text_tab_2, R.id.text_tab_3}) {
            TextView label = user.view(tab);
            assertTrue(label.getText() + " reads", Driver.reads(label, (View) label.getParent()));
        }
        user.tap(R.id.icon_back);
        assertFalse(user.view(R.id.icon_back).isShown());
        ViewPager levels = user.view(R.id.view_pager);
        user.tapRow((AdapterView<?>) levels.getChildAt(0).findViewById(R.id.list_view), 0);
        user.sees("Wuyishan rafting weekend");
        // the bar keeps its labels; the sort opens marked, the destination label switches to its
        // filter, and Back closes it but leaves the bar
        ViewGroup bar = user.view(R.id.ll_filter_view);
        TextView place = (TextView) bar.getChildAt(0), sort = (TextView) bar.getChildAt(2);
        assertEquals("Wuyishan", place.getText().toString());
        user.tap(sort);
        assertTrue(sort.isSelected() && user.view(R.id.v_order_by_filter).isShown());
        user.tap(place);
        assertTrue(place.isSelected() && !sort.isSelected() && user.view(R.id.v_destination_tree_filter).isShown());
        assertFalse(user.view(R.id.v_order_by_filter).isShown());
        user.back();
        assertFalse(user.view(R.id.v_destination_tree_filter).isShown());
        assertTrue(place.isShown() && sort.isShown());
        // the hint says what the tap did: reminders on, then off, then on again
        user.tapText("订阅提醒");
        user.sees("特价提醒已开启");
        user.shot("hint-on");
        assertEquals("its box is opaque white after home has shown", Color.WHITE, Driver.drawnColour(user.popup()));
        // the hint reads whole, and its picture tells on from off
        assertEquals(1, user.<TextView>view(R.id.tv_title).getLineCount());
        int on = Driver.colour(user.<ImageView>view(R.id.iv_pic).getDrawable());
        user.settle(6000);
        user.tapText("订阅提醒");
        user.sees("特价提醒已关闭");
        assertNotEquals(on, Driver.colour(user.<ImageView>view(R.id.iv_pic).getDrawable()));
        user.sees("此目的地的特价不再提醒，点此查看我的订阅");
        user.settle(6000);
        user.tapText("订阅提醒");
        user.sees("此目的地有特价时会提醒您，点此查看我的订阅");
        View hint = user.popup();
        while (!hint.hasOnClickListeners()) {
            hint = ((ViewGroup) hint).getChildAt(0);
        }
        user.tap(hint);
        user.on(SubscribeDestinationActivity.class);
        AdapterView<?> mine = user.view(R.id.gv_subscribed_destination);
        assertEquals("Wuyishan", ((TextView) mine.getChildAt(0)).getText().toString());
        // back on the main screen, a tab leaves the destination's page
        user.back();
        user.tap(R.id.rbt_home);
        user.sees("每日一游");
        // the user centre's 特价订阅 lists it too, and cancels it there
        user.tap(R.id.rbt_user_center);
        user.tapText("特价订阅");
        mine = user.view(R.id.gv_subscribe_other_city);
        assertEquals("Wuyishan", ((TextView) mine.getChildAt(0)).getText().toString());
        user.tapRow(mine, 0);
        assertEquals("已取消订阅", user.toast());
    }
}
