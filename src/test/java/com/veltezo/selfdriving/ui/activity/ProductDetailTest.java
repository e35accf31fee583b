/*
 * Drives the app's product detail screens with a Driver against a server that a class rule keeps
 * up for the whole class. One account is created before any test, and each test starts from a new
 * Driver on the home screen. Most tests reach product 1001 through openFromThemeList, which taps
 * the first home theme and then a list row; others open products 1002 or 1006 by typing their
 * number. The tests check on-screen text, toasts, the activity in front and the intents sent out
 * of the app, and save screenshots along the way.
 */
package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import com.veltezo.standin.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A product's detail from the app's start: reached from the themes' list or by its number typed
 * in the search tab; its reviews, questions, booking notes, fees, route, agency, share and hotline.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class ProductDetailTest {

    /**
     * The generic-error toast; a detail screen that toasts it after loading counts as a failed
     * load.
     */
    private static final String FAILED = "未知错误，请稍后重试";

    private Driver user;

    @ClassRule
    public static final TestRule SERVER = Driver.server();

    @BeforeClass
    public static void createUser() {
        // Only questionsByTypeAndTheAskPageAfterLogin logs in with this account: secret14 is its
        // password and wrong14 is the rejected one.
        StandInServer.state().createUser("13900000014", null, "secret14");
    }

    @Before
    public void home() {
        // Each test gets its own Driver, so no screen left open by an earlier test carries over;
        // the server and the account above are shared by all tests.
        user = new Driver();
        user.home();
    }

    /** The n-th product of the home screen's first theme (Mountains), from the top. */
    private void openFromThemeList(int row) {
        // Row 1 opens product 1001 and row 2 opens product 1004, as
        // themeListPagesAndOpensTwoProducts checks.
        user.tap(R.id.home_cattagory_1);
        user.tapRow(R.id.plv_products, row);
        user.on(DriveProductDetailActivity.class);
    }

    @Test
    public void themeListPagesAndOpensTwoProducts() {
        user.tap(R.id.home_cattagory_1);
        AdapterView<?> list = user.view(R.id.plv_products);
        // The count is read before the scroll, so a larger count afterwards proves a second page
        // was appended to the same adapter.
        int firstPage = list.getCount();
        user.scrollToEnd(R.id.plv_products);
        assertTrue("second page of the mountain trips", list.getCount() > firstPage);
        // This toast after the scroll shows the list reached its last page.
        assertEquals("没有更多产品了", user.toast());
        user.shot("theme-list");

        user.tapRow(R.id.plv_products, 1);
        user.on(DriveProductDetailActivity.class);
        user.shot("detail-1001");
        user.sees("Huangshan 3-day self-drive");
        user.sees("产品编号：1001");
        user.sees("Nanjing出发");
        user.sees("用户点评（12）");
        user.sees("咨询（4）");
        // Loading the detail must not end in the generic-error toast.
        assertNotEquals(FAILED, user.toast());

        // Back returns to the theme list, which is still in front, so the next tapRow works on the
        // same list.
        user.back();
        user.tapRow(R.id.plv_products, 2);
        user.sees("Wuyuan spring fields");
        user.sees("产品编号：1004");
    }

    /** The price of the list's first row. */
    private String firstPrice() {
        // The sort checks compare this first price with the row expected at the top after each
        // order.
        return user.prices().get(0);
    }

    @Test
    public void themeListSortsByPriceAndNarrowsToADestination() {
        user.tap(R.id.home_cattagory_1);
        // before a choice each tab names what it opens: the orders, the theme's destinations
        assertEquals("默认排序", user.<TextView>view(R.id.tv_filter_price).getText().toString());
        assertEquals("全部目的地", user.<TextView>view(R.id.tv_filter_order).getText().toString());
        // a sort after a fling down the list shows its first row at the top
        user.scrollToEnd(R.id.plv_products);
        // The list must be scrolled away from its top before the sort is chosen, or the check
        // described above would prove nothing.
        assertTrue(user.<ListView>view(R.id.plv_products).getFirstVisiblePosition() > 0);
        user.tap(R.id.v_filter_recommend);
        user.shot("sort-choices");
        // the open label is marked, and reads on its bar, which stays opaque white after home's fade
        TextView open = user.view(R.id.tv_order_by);
        // The label's grandparent is the bar it is drawn on, and drawnColour reads the colour
        // actually painted there.
        View bar = (View) open.getParent().getParent();
        assertEquals(Color.WHITE, Driver.drawnColour(bar));
        // "Marked" is checked as a text colour that differs from the sub-filter label's colour.
        assertNotEquals(user.<TextView>view(R.id.tv_sub_filter_name).getCurrentTextColor(), open.getCurrentTextColor());
        assertTrue(Driver.reads(open, bar));
        user.tapText("价格从低到高");
        assertEquals("Tianmu grand canyon drive, 899 less 40", "¥759起", firstPrice());
        user.sees("价格从低到高");
        user.tap(R.id.v_filter_recommend);
        user.tapText("价格从高到低");
        assertEquals("Wuyi Mountain tea trail", "¥1599起", firstPrice());
        // Back with the orders open closes them: the tabs show again and the next page keeps the order
        user.tap(R.id.v_filter_recommend);
        user.back();
        user.on(SelfDriveListActivity.class);
        assertTrue(user.view(R.id.tv_filter_price).isShown());
        assertEquals("价格从高到低", user.<TextView>view(R.id.tv_filter_price).getText().toString());
        user.scrollToEnd(R.id.plv_products);
        ListView list = user.view(R.id.plv_products);
        List<Integer> prices = new ArrayList<Integer>();
        Set<Integer> products = new HashSet<Integer>();
        // Only ProductInfo rows are checked, so headers and footers in the list are skipped.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof ProductInfo) {
                ProductInfo product = (ProductInfo) list.getItemAtPosition(i);
                // Set.add returns false for an id it already holds, so a product repeated across
                // pages fails here.
                assertTrue(product.getName() + " listed once", products.add(product.getProductId()));
                // Each price must be no higher than the one before it: 1599, 1299, 1299 passes,
                // while 1299 followed by 1599 fails.
                assertTrue(product.getName() + " in order", prices.isEmpty()
                        || prices.get(prices.size() - 1) >= product.getLowestPromoPrice());
                prices.add(product.getLowestPromoPrice());
            }
        }

        // The destination tab lists the theme's destinations; choosing Wuyuan narrows the list to
        // that destination.
        user.tap(R.id.tv_filter_order);
        user.shot("destination-choices");
        user.tapText("Wuyuan");
        user.sees("Wuyuan spring fields");
        // Huangshan's absence shows that products of other destinations were removed, not just
        // reordered.
        assertFalse(user.texts().contains("Huangshan 3-day self-drive"));
    }

    @Test
    public void reviewsPageToTheirEndAndShowTheirPhotos() {
        openFromThemeList(1);
        user.tap(R.id.txt_tab_evaluate);
        // The 12 reviews match the count on the detail's 用户点评（12） label.
        user.sees("满意度88%，共12条点评");
        user.sees("He");
        ExpandableListView body = user.view(R.id.lv_product_detail_body);
        // A footer means more pages remain to be loaded.
        assertEquals("more pages: the footer asks for them", 1, body.getFooterViewsCount());
        Map<String, Integer> tags = new HashMap<String, Integer>();
        // Tags are gathered from the first page's rows and again after the scroll into the same
        // map, so the types of both pages accumulate.
        travelTags(body, tags);

        user.scrollToEnd(R.id.lv_product_detail_body);
        user.sees("Lin");
        // each review's travel type reads on its tag, and each type has a tag of its own
        travelTags(body, tags);
        // There must be at least two types, and a set of the colours as large as the map means no
        // two types share a colour.
        assertTrue(tags.toString(), tags.size() >= 2 && new HashSet<Integer>(tags.values()).size() == tags.size());
        assertEquals("last page: no footer", 0, body.getFooterViewsCount());
        user.shot("reviews-end");
        // If the row count does not change after another scroll to the end, no further page was
        // requested.
        int rows = body.getCount();
        user.scrollToEnd(R.id.lv_product_detail_body);
        assertEquals("nothing after the last page", rows, body.getCount());

        // Row 1 of the review's image grid opens the photo viewer.
        user.tapRow(R.id.gv_remark_images, 1);
        user.on(HotelPictureActivity.class);
        user.shot("review-photo");
    }

    /** The travel types of the reviews shown, each read on its tag, and their tags' colours. */
    private static void travelTags(AdapterView<?> reviews, Map<String, Integer> into) {
        // getChildCount covers only the rows laid out on screen, not every adapter item, which is
        // why the caller collects again after scrolling.
        for (int i = 0; i < reviews.getChildCount(); i++) {
            TextView tag = reviews.getChildAt(i).findViewById(R.id.tv_travel_type);
            // Rows without a travel-type view, and reviews whose tag is hidden, are skipped.
            if (tag != null && tag.isShown()) {
                // The tag serves as both the text and its background, since the tag's own fill is
                // what the text is read against.
                assertTrue(tag.getText() + " reads", Driver.reads(tag, tag));
                into.put(tag.getText().toString(), Driver.drawnColour(tag));
            }
        }
    }

    @Test
    public void questionsByTypeAndTheAskPageAfterLogin() throws Exception {
        openFromThemeList(1);
        // The 4 in the label is the product's number of questions.
        user.tapText("咨询（4）");
        user.on(QAOnlineActivity.class);
        user.sees("Can I change the departure date?");
        // Row 2 of the type grid picks a question type, and the list then holds that type's 2
        // questions.
        user.tapRow(R.id.gv_group, 2);
        user.sees("Do we need snow chains in winter?");
        user.shot("questions");
        ListView answers = user.view(R.id.lv_qalist);
        // Footer views are subtracted so that only question rows are counted.
        assertEquals(2, answers.getCount() - answers.getFooterViewsCount());

        // These three Backs leave the questions, the detail and the theme list, which returns to
        // home before the product is opened by number.
        user.back();
        user.back();
        user.back();
        user.openByNumber("1002");
        user.tapText("咨询（1）");
        user.tap(R.id.btn_ask_online);
        user.on(LoginActivity.class);
        // The wrong password keeps the login screen in front.
        user.logIn("13900000014", "wrong14");
        user.on(LoginActivity.class);
        user.type(R.id.edit_login_password, "secret14");
        user.tap(R.id.btn_login);
        user.on(AdvertiseH5Activity.class);
        // The ask page's URL carries product number 1002 on the local server.
        assertEquals("http://127.0.0.1:18080/h5/ask/1002", user.current().getIntent().getStringExtra("h5_url"));
        assertTrue(user.page().contains("Qiandao Lake weekend"));
        // The assertion message prints the whole requested URL if it does not begin with the
        // session path.
        assertTrue(user.asked, user.asked.startsWith("http://127.0.0.1:18080/sso/app/sid/"));
        user.shot("ask-page");
    }

    @Test
    public void bookingNotesAndFees() {
        openFromThemeList(1);
        user.tap(R.id.txt_product_detail_book_notice);
        user.on(ScheduleNotesActivity.class);
        user.shot("notes");
        user.sees("Nanjing South Station");
        user.sees("Bring the ID card of every traveller");
        user.back();
        user.tap(R.id.layout_product_detail_fee_introduction);
        user.on(FeeDescriptionActivity.class);
        user.shot("fees");
        user.sees("Mountain hotel");
        user.sees("Fuel and tolls");
        user.sees("300 per person");
    }

    @Test
    public void routePhotosAndTheRetailItineraryAndAgency() {
        openFromThemeList(1);
        user.tap(R.id.txt_tab_route);
        user.sees("Cable car up, sunrise, pine trails");
        user.tap(R.id.iv_product_route_detail_photo_image_1);
        user.on(PhotoViewActivity.class);
        user.shot("route-photo");
        user.back();
        // The three Backs leave the photo, the detail and the theme list, which returns to home.
        user.back();
        user.back();

        user.openByNumber("1006");
        user.tap(R.id.txt_tab_route);
        WebView route = user.view(R.id.wv_route_web);
        // Robolectric's shadow records the last loadDataWithBaseURL call; the retail product's
        // route is HTML handed to the WebView as data.
        assertTrue(shadowOf(route).getLastLoadDataWithBaseURL().data.contains("Day 2: Wuyishan"));
        // Tapping this view opens the travel agency's page.
        user.tap(R.id.tv_preferential_no_info_tips);
        user.on(TravelAgencyDetailActivity.class);
        user.shot("agency");
        user.sees("Stand-in Travel Agency");
        user.sees("1 Example Road");
    }

    @Test
    public void shareToEachPlatform() {
        openFromThemeList(1);
        // Positions 1 to 3 each toast success directly, and the popup is opened again for each
        // one; position 0 instead opens the share editor.
        for (int position = 1; position <= 3; position++) {
            user.tap(R.id.ibtn_product_detail_share);
            user.tapRow((AdapterView<?>) user.popup().findViewById(R.id.grid_view), position);
            assertEquals("分享成功", user.toast());
        }
        user.tap(R.id.ibtn_product_detail_share);
        user.tapRow((AdapterView<?>) user.popup().findViewById(R.id.grid_view), 0);
        user.on(SocialShareActivity.class);
        user.shot("weibo");
        user.sees("Huangshan 3-day self-drive: Hotel and tickets");
        user.tap(R.id.social_btn_send);
        assertEquals("发布成功", user.toast());
    }

    @Test
    public void hotlineCallsThePartnersNumber() {
        openFromThemeList(1);
        // the bar: the phone button and online booking
        user.sees("在线预订");
        user.tapText("电话咨询");
        View popup = user.popup();
        // The popup's texts are collected and joined, so that one contains check covers both the
        // number and the product-number hint.
        String shown = Driver.texts(popup, new java.util.ArrayList<String>()).toString();
        assertTrue(shown, shown.contains("400-000-0001") && shown.contains("电话预订请报产品编号1001"));
        user.tap(popup.findViewById(R.id.btn_call));
        // The last intent sent out of the app is the dial intent, and its tel: data carries the
        // number without dashes.
        Intent call = user.outside.get(user.outside.size() - 1);
        assertEquals("tel:4000000001", call.getDataString());

        // Back closes the detail; row 2 of the theme list is product 1004, whose hint must name
        // 1004.
        user.back();
        user.tapRow(R.id.plv_products, 2);
        user.tap(R.id.txt_phone_booking);
        shown = Driver.texts(user.popup(), new java.util.ArrayList<String>()).toString();
        assertTrue(shown, shown.contains("电话预订请报产品编号1004"));
        user.shot("hotline-1004");

        // a retail product is booked by phone only
        user.home();
        user.openByNumber("1006");
        user.shot("retail-bar");
        // The retail bar has no online-booking button, only phone booking.
        assertFalse(user.texts().contains("在线预订"));
        user.tapText("电话预订");
        shown = Driver.texts(user.popup(), new java.util.ArrayList<String>()).toString();
        assertTrue(shown, shown.contains("电话预订请报产品编号1006"));
    }
}
