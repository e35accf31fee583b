package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.standin.server.ServerState;
import com.veltezo.standin.server.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Last-minute deals from the home page's hot-sale section: the list of a departure city, a deal's
 * page with its sub-pages, the flash-sale booking to each of its result screens and the user's
 * flash-sale purchases; the rules they rest on (a sale that has ended, the plan dates a deal offers).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LastMinuteDealsTest {

    private static final String PHONE = "13800000001";

    private Driver user;

    /** Stopped between tests, so the next test's app starts its session on that test's server. */
    @Rule
    public final TestRule server = Driver.server();

    @Before
    public void openApp() {
        user = new Driver();
        user.home();
    }

    /** The list of the deals leaving from the default city (Nanjing), opened from the home page. */
    private void openDeals() {
        user.tapText("Last-minute deals");
        user.on(LastMinuteActivity.class);
    }

    /** A deal of the list (its two header rows come first), then its 立即抢购. */
    private void rushDeal(int index) {
        user.tapRow(R.id.daily_product_list_view, 2 + index);
        user.on(LastMinuteDetailActivity.class);
        user.tapText("立即抢购");
        user.on(GroupTermChooseLastMinuteActivity.class);
    }

    /**
     * On the date choice: a date, then 下一步 and 立即预订 on the order form with the contact's name
     * (the login's phone is filled in) and the agreement ticked.
     */
    private void book(int date) {
        user.tap(((GridView) user.view(R.id.gv_plan_dates)).getChildAt(date));
        user.tap(R.id.tv_bottom_right);
        user.on(FillLastMinuteOrderActivity.class);
        user.type(R.id.et_phone, "Li Lei");
        user.tap(R.id.cb_agree);
        user.tap(R.id.tv_bottom);
    }

    private void login() {
        StandInServer.state().createUser(PHONE, null, "secret1");
        user.logInFromUserTab(PHONE, "secret1");
        user.on(MainFragmentActivity.class);
        user.tap(R.id.rbt_home);
    }

    @Test
    public void dealsOfACityAndADealsPage() {
        openDeals();
        user.shot("deals");
        user.sees("Wuyuan spring fields");
        user.sees("仅剩4个名额");
        user.sees("Huangshan 3-day self-drive");
        // the deals leaving from Shanghai
        user.tapText("目的地");
        user.tapRow(R.id.lv_simple, 2);
        user.sees("Moganshan last-minute deal");
        user.sees("Qiandao Lake weekend");
        // the bar keeps its labels, the chosen one's text; the open one is marked, another
        // switches to its filter, and Back closes the filter but leaves the bar
        ViewGroup bar = user.view(R.id.daily_filter_view_group);
        TextView sort = (TextView) bar.getChildAt(0), type = (TextView) bar.getChildAt(4);
        assertEquals("Shanghai", ((TextView) bar.getChildAt(2)).getText().toString());
        user.tap(sort);
        user.shot("deals-sort-open");
        assertTrue(sort.isSelected() && user.view(R.id.view_sort_filter).isShown());
        assertNotEquals(type.getCurrentTextColor(), sort.getCurrentTextColor());
        assertTrue("the open label reads on its bar", Driver.reads(sort, bar));
        user.tap(type);
        assertTrue(type.isSelected() && !sort.isSelected() && user.view(R.id.filter_trip_type).isShown());
        assertFalse(user.view(R.id.view_sort_filter).isShown());
        user.back();
        user.on(LastMinuteActivity.class);
        assertFalse(user.view(R.id.filter_trip_type).isShown() || type.isSelected());
        assertTrue(sort.isShown() && type.isShown());
        user.tapRow(R.id.daily_product_list_view, 2);
        user.on(LastMinuteDetailActivity.class);
        user.shot("deal");
        user.sees("Shanghai出发");
        user.sees("可选团期（3）");
        user.sees("399");
        user.tap(R.id.rl_last_minute_detail_satisfaction_layout);
        user.on(RemarkActivity.class);
        user.back();
        user.tap(R.id.rl_last_minute_detail_departure_layout);
        user.on(DespatureActivity.class);
        user.back();
        user.tap(R.id.rl_last_minute_detail_route_detail_layout);
        user.on(ProductJourneyActivity.class);
        assertNull("no loading dialog once the itinerary shows", user.shownDialog());
        user.sees("行程A");
        user.tap(R.id.tv_header_multi_journey);
        user.shot("journeys");
        user.tapText("行程B");
        user.shot("journey-b");
        assertNull(user.shownDialog());
        user.sees("行程B");
        WebView page = ((PullToRefreshWebView) user.view(R.id.refresh_webview)).getRefreshableView();
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Day 1: Shanghai - Moganshan</h2><p>Drive 2.5 h, tea village"));
    }

    /**
     * A deal's route page sells as its product does: Wuyuan's through the flash-sale order form,
     * the partner agency's Wuyi trail through the consultants' call.
     */
    @Test
    public void aPartnersDealIsSoldByTheConsultantsCall() {
        openDeals();
        user.tapRow(R.id.daily_product_list_view, 2);
        user.tap(R.id.rl_last_minute_detail_route_detail_layout);
        user.tapText("立即预订");
        user.on(FillLastMinuteOrderActivity.class);
        user.back();
        user.back();
        user.back();

        user.scrollToEnd(R.id.daily_product_list_view);
        user.tapText("Wuyi Mountain tea trail");
        user.tap(R.id.rl_last_minute_detail_route_detail_layout);
        user.on(ProductJourneyActivity.class);
        user.tapText("联系客服购买");
        user.on(ConsultationActivity.class);
        user.shot("consultation");
        user.sees("电话咨询");
        user.sees("Wuyi Mountain tea trail");
        user.sees("产品编号：1006");
        user.tap(R.id.btn_product_consultation);
        user.tap(user.popup().findViewById(R.id.btn_call));
        assertEquals("tel:4000000001", user.outside.get(user.outside.size() - 1).getDataString());
    }

    @Test
    public void anEndedSaleSellsNothingAndADealOffersItsDatesWithinItsWindow() {
        openDeals();
        user.sees("价格待定");
        user.tapRow(R.id.daily_product_list_view, 3);
        user.sees("Huangshan 3-day self-drive");
        assertFalse("no 立即抢购 once the sale has ended", user.view(R.id.rl_last_minute_detail_bottom_layout).isShown());
        user.back();
        // Wuyuan leaves every 3 days from day 4 on; the deal sells those within 10 days
        rushDeal(0);
        AdapterView<?> dates = user.view(R.id.gv_plan_dates);
        assertEquals(3, dates.getCount());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 10);
        String last = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        for (int i = 0; i < dates.getCount(); i++) {
            assertTrue(dates.getItemAtPosition(i) + " within the window", last.compareTo((String) dates.getItemAtPosition(i)) >= 0);
        }
        user.tap(dates.getChildAt(0));
        // a date shows its two prices, exactly their numbers coloured
        assertEquals("599", Driver.coloured(user.<TextView>view(R.id.tv_adult_price)));
        assertEquals("299", Driver.coloured(user.<TextView>view(R.id.tv_child_price)));
        // the chosen date and another read on their squares, which tell them apart
        TextView chosen = (TextView) dates.getChildAt(0), other = (TextView) dates.getChildAt(1);
        assertTrue(Driver.reads(chosen, chosen) && Driver.reads(other, other));
        assertNotEquals(Driver.drawnColour(chosen), Driver.drawnColour(other));
    }

    /**
     * Wuyuan's deal has 4 seats: 3 are bought, 3 more are refused with the 1 left, 1 is bought,
     * then the sale is over; the user's flash-sale purchases list both orders.
     */
    @Test
    public void flashSaleBookingEndsOnItsResultScreens() {
        login();
        openDeals();
        rushDeal(0);
        user.tap(R.id.iv_increase);
        book(0);
        user.on(RushPurchaseSuccessActivity.class);
        user.shot("rush-success");
        user.sees("抢购成功");
        ServerState.Order booked = StandInServer.state().orders(StandInServer.state().findUserByPhone(PHONE)).get(0);
        assertEquals(7, booked.productType);
        assertEquals(1004, booked.productId);
        assertEquals(3 * 599, booked.price);

        user.back();
        user.back();
        book(1);
        user.on(RushPurchaseFailedActivity.class);
        user.shot("rush-failed");
        user.sees("仅剩1份");
        user.tap(R.id.tv_retry);
        user.back();
        user.tap(R.id.iv_decrease);
        user.tap(R.id.iv_decrease);
        book(1);
        user.on(RushPurchaseSuccessActivity.class);
        user.back();
        user.back();
        book(2);
        user.on(RushPurchaseOverActivity.class);
        user.shot("rush-over");
        user.sees("已抢光");

        for (int i = 0; i < 5; i++) {
            user.back();
        }
        user.tap(R.id.rbt_user_center);
        user.tapText("我的抢购");
        user.on(MyFreeBuyPurchaseActivity.class);
        user.shot("purchases");
        user.sees("2 bought");
        user.sees("Ends in");
        int purchases = 0;
        for (String text : user.texts()) {
            purchases += text.startsWith("Wuyuan spring fields, ") ? 1 : 0;
        }
        assertEquals(2, purchases);
    }

    /** A guest books with name and phone; the server does not answer: the server-error screen. */
    @Test
    public void aBookingTheServerDoesNotAnswerShowsTheServerError() {
        openDeals();
        rushDeal(0);
        user.tap(((GridView) user.view(R.id.gv_plan_dates)).getChildAt(0));
        user.tap(R.id.tv_bottom_right);
        user.type(R.id.et_phone, "Li Lei");
        user.type(R.id.et_passwd, "13900000002");
        user.tap(R.id.cb_agree);
        StandInServer.stop();
        user.tap(R.id.tv_bottom);
        user.on(RushPurchaseServerErrorActivity.class);
        user.sees("服务器繁忙");
    }
}
