package com.veltezo.selfdriving.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.order.OrderInfo;
import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.standin.server.ServerState;
import com.veltezo.standin.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;


import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Booking from the main screen: online (order form, extras, check page, commit) to the page the
 * commit leads to (pay page, pay explanation, the order's pay page, BookSuccess, PaySuccess),
 * offline (request form) to BookSuccess, the duplicate warning, and the checks the forms and the
 * server make on the way; after booking, the WeChat bonus and the booking in 我的订单.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingTest {

    private Driver user;

    @ClassRule
    public static final TestRule SERVER = Driver.server();

    @BeforeClass
    public static void startProcess() {
        Driver.newProcess();
        // the phone is located in Nanjing, where the booked products leave from: no city question
        System.setProperty(LocationClient.LOCATION_PROPERTY, "32.06,118.8");
    }

    @AfterClass
    public static void forgetLocation() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    /** Each test is a fresh install: no session and nobody logged in, as a new process starts. */
    @After
    public void endProcess() {
        Driver.newProcess();
    }

    @Before
    public void openApp() {
        user = new Driver();
        user.home();
    }

    /** The orders of the account of this phone for the product, newest first. */
    private static List<ServerState.Order> ordersOf(String phone, int productId) {
        ServerState state = StandInServer.state();
        List<ServerState.Order> orders = new ArrayList<ServerState.Order>();
        for (ServerState.Order order : state.orders(state.findUserByPhone(phone))) {
            if (order.productId == productId) {
                orders.add(order);
            }
        }
        return orders;
    }

    /**
     * From the main screen: the Mountains theme, the product's row, 在线预订, a departure (the
     * first, or the next one), children added, 确定.
     */
    private void chooseTerm(String product, int departure, int children) {
        user.tap(R.id.home_cattagory_1);
        ListView list = user.view(R.id.plv_products);
        int row = -1;
        for (int page = 0; page < 3 && row < 0; page++) {
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof ProductInfo && product.equals(((ProductInfo) item).getName())) {
                    row = i;
                }
            }
            if (row < 0) {
                // the next page comes when the list is scrolled to its end
                scrollTo(list, list.getCount() - 1);
            }
        }
        assertTrue(product + " listed", row >= 0);
        list.setSelection(row);
        user.settle();
        user.tapRow(list, row);
        user.tap(R.id.txt_net_booking);
        user.tap(departures(user.view(R.id.calendar_term_choose), new ArrayList<View>()).get(departure));
        for (int i = 0; i < children; i++) {
            user.tap(R.id.group_term_choose_children_plus_button);
        }
        user.tap(R.id.calendar_selection_confirm_button);
    }

    /** The days of the calendar that carry a price (the departures), in order. */
    private static List<View> departures(View view, List<View> into) {
        if (view instanceof TextView && view.isShown() && view.hasOnClickListeners()
                && ((TextView) view).getText().toString().contains("\n")) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                departures(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Scrolls the online order form to the traveller's rows and types the name and phone. */
    private void traveller(int index, String name, String phone) {
        ExpandableListView list = user.view(R.id.lv_group_fill_order);
        scrollTo(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(index, 0)));
        user.type(field(list, R.id.et_tourist_edit_name, index), name);
        user.settle();
        user.type(field(list, R.id.et_tourist_edit_phone, index), phone);
        user.settle();
    }

    private void scrollTo(ListView list, int position) {
        for (int tries = 0; tries < 3 && list.getFirstVisiblePosition() != position; tries++) {
            list.setSelection(position);
            user.settle();
        }
    }

    /** The field of the traveller form at this position. */
    private static EditText field(View view, int id, int index) {
        if (view.getId() == id && Integer.valueOf(index).equals(view.getTag())) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), id, index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The contact part of the order forms (online and offline): name, phone, e-mail, and the
     * consent that the form asks of a phone number without an account.
     */
    private void contact(String name, String phone, String email) {
        ListView form = user.current() instanceof GroupOnlineFillOrderActivity
                ? (ListView) user.view(R.id.lv_group_fill_order) : null;
        if (form != null) {
            scrollTo(form, 0);
        }
        user.type(R.id.et_phone, name);
        user.type(R.id.et_passwd, phone);
        user.settle();
        if (email != null) {
            user.type(R.id.et_name, email);
        }
        if (user.view(R.id.cb_agree).isShown()) {
            user.tap(R.id.cb_agree);
        }
    }

    /** The check page's consent and 下一步. */
    private void commit() {
        user.on(OnlineBookCheckOrderActivity.class);
        user.tap(R.id.tv_orders_check);
        user.tap(R.id.btn_submit);
    }

    /** Back from BookSuccess: the booking flow ends on a new main screen. */
    private void backToMain() {
        user.back();
        user.on(MainFragmentActivity.class);
    }

    /**
     * Online booking of two adults from the main screen to the check page's 下一步: the first
     * departure, the travellers and the contact typed in.
     */
    private void bookOnline(String product, String name, String phone, String companion) {
        chooseTerm(product, 0, 0);
        traveller(0, name, phone);
        traveller(1, companion, "");
        contact(name, phone, "traveller@example.com");
        user.tap(R.id.bt_right);
        user.tap(R.id.btn_bottom);
        commit();
    }

    /**
     * In the order list (我的订单) the booking's row, tapped: its detail, where the WeChat bonus
     * check of the order brings up its popup.
     */
    private void openOrder(ServerState.Order order) {
        ListView list = user.view(R.id.lv_tour_list);
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof OrderInfo && ((OrderInfo) row).getOrderId() == order.orderId) {
                user.tapRow(list, i);
                user.on(OrderDetailActivity.class);
                user.sees(order.productName);
                user.view(R.id.share);
                return;
            }
        }
        throw new AssertionError("order " + order.orderId + " not listed: " + user.texts());
    }

    /** Taps the clickable text (a span) of the view, as a finger on it. */
    private void tapSpan(TextView view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, view.getHeight() / 2f, 0));
        user.settle();
    }

    /** The form's value after its label is coloured apart from the label and reads on the form. */
    private void valueReads(int id) {
        TextView line = user.view(id);
        String text = line.getText().toString();
        assertEquals(text.substring(text.indexOf('：') + 1), Driver.coloured(line));
        Spanned value = (Spanned) line.getText();
        assertNotEquals(line.getCurrentTextColor(),
                value.getSpans(0, value.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertTrue(text, Driver.readsOnScreen(line));
    }

    @Test
    public void onlineBookingOfTwoAdultsEndsOnThePayPage() throws IOException {
        chooseTerm("Huangshan 3-day self-drive", 0, 0);
        user.on(GroupOnlineFillOrderActivity.class);
        user.shot("online-form");
        valueReads(R.id.tv_planDate);
        valueReads(R.id.tv_product_ticket);
        valueReads(R.id.tv_productId);
        user.tap(R.id.bt_right);
        assertEquals("请输入联系人姓名", user.toast());
        traveller(0, "Li Lei", "13900001111");
        traveller(1, "Han Meimei", "");
        // a traveller's row offers the phone's contacts
        user.shot("online-travellers");
        user.tapText("从通讯录选择");
        assertEquals(Intent.ACTION_PICK, user.outside.get(user.outside.size() - 1).getAction());
        contact("Li Lei", "13900001111", "lilei@example.com");
        // the number typed and the consent read on the form
        assertTrue(Driver.readsOnScreen(user.<TextView>view(R.id.et_passwd)));
        assertTrue(Driver.readsOnScreen(user.<TextView>view(R.id.cb_agree)));
        user.tap(R.id.bt_right);

        user.on(GroupOnlineFillOrderExtraInfoActivity.class);
        user.sees("总价：¥2398");
        user.tap(R.id.btn_bottom);
        user.shot("online-check");
        user.sees("联系人：Han Meimei");
        user.tap(R.id.rl_multi_contract);
        assertTrue(user.page().contains("Stand-in Travel Agency"));
        user.back();
        commit();

        user.on(OnlineBookOrderPayActivity.class);
        user.shot("online-pay");
        user.sees("Huangshan 3-day self-drive");
        user.sees("¥2398");
        // the newest order of the account (a new account is also given the catalogue's orders)
        ServerState.Order order = ordersOf("13900001111", 1001).get(0);
        assertEquals(2, order.adults);
        assertEquals(2398, order.price);
        assertEquals("Han Meimei", order.tourists.get(1).get("name"));
    }

    /** More travellers than the departure has seats: the server refuses, and 确定 can be tapped again. */
    @Test
    public void moreTravellersThanSeatsStayOnTheChoice() {
        chooseTerm("Huangshan 3-day self-drive", 1, 19);
        user.on(ProductTermChooseActivity.class);
        assertTrue(user.view(R.id.calendar_selection_confirm_button).isEnabled());
    }

    @Test
    public void onlineBookingWithAChildEndsOnThePayExplanation() throws IOException {
        chooseTerm("Huangshan summit hike", 0, 1);
        user.on(GroupOnlineFillOrderActivity.class);
        user.sees("出游人数：2成人 1儿童");
        valueReads(R.id.tv_product_ticket);
        traveller(0, "Zhang Wei", "13900003333");
        traveller(1, "Zhao Li", "");
        traveller(2, "Zhang Xiaoming", "");
        ExpandableListView form = user.view(R.id.lv_group_fill_order);
        scrollTo(form, form.getCount() - 1);
        user.tap(R.id.tv_book_age_check_item_no);
        contact("Zhang Wei", "13900003333", "zhangwei@example.com");
        user.tap(R.id.bt_right);

        user.on(GroupOnlineFillOrderExtraInfoActivity.class);
        user.sees("总价：¥3897");
        user.tap(R.id.view_order_panel_header);
        user.tap(R.id.iv_indicator);
        user.sees("总价：¥3957");
        user.tap(R.id.btn_bottom);
        user.sees("Travel accident insurance");
        user.tap(R.id.rl_multi_travelIllustration);
        user.on(OnlineBookExtraItemActivity.class);
        user.shot("online-extra-items");
        user.sees("Travel agency liability insurance");
        user.sees("Travel accident insurance");
        user.back();
        user.tap(R.id.rl_multi_travelTip);
        user.on(OnlineBookSafetyTipActivity.class);
        user.shot("online-safety");
        user.sees("Keep your ID with you");
        user.tap(R.id.tv_safe_job_notice_one);
        String page = user.outside.get(user.outside.size() - 1).getDataString();
        assertEquals("http://127.0.0.1:18080/h5/safety/civilized", page);
        user.tap(R.id.tv_safe_job_notice_two);
        page = user.outside.get(user.outside.size() - 1).getDataString();
        assertTrue(new String(new URL(page).openStream().readAllBytes(), UTF_8).contains("Travel safety notice"));
        user.back();
        user.tap(R.id.rl_multi_travelInfo);
        user.on(SignOrderContractContentActivity.class);
        user.back();
        commit();

        user.on(OnlineBookOrderPayExplainActivity.class);
        user.shot("online-explain");
        user.sees("Huangshan summit hike");
        user.sees("Please pay ¥3957 by 3 days before departure");
        List<ServerState.Order> orders = ordersOf("13900003333", 1603);
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).children);
        assertEquals(3957, orders.get(0).price);
        assertEquals("Zhang Xiaoming", orders.get(0).tourists.get(2).get("name"));
        // the bonus shared to a WeChat friend; in my orders the booking's detail offers it again,
        // which the user closes
        user.tap(R.id.tv_send_wechat_bonus);
        user.tap(R.id.wechat_icon);
        assertEquals("shared to scene 0: A travel bonus for your friends",
                ShadowLog.getLogsForTag("WXStandIn").get(0).msg);
        user.tap(R.id.tv_go_2_order_centre);
        openOrder(orders.get(0));
        user.tap(R.id.close);
        assertEquals(null, user.shownPopup());
    }

    /** Both insurances for two adults: each row's price per person and count, the total, the check page. */
    @Test
    public void bothInsurancesOfATwoAdultBooking() {
        chooseTerm("Huangshan 3-day self-drive", 0, 0);
        traveller(0, "Qian Hui", "13900001212");
        traveller(1, "Zhou Min", "");
        contact("Qian Hui", "13900001212", "qianhui@example.com");
        user.tap(R.id.bt_right);
        ViewGroup insurance = user.view(R.id.insurance_info_view);
        user.tap(insurance.findViewById(R.id.view_order_panel_header));
        ViewGroup rows = insurance.findViewById(R.id.ll_group_room_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            user.tap(rows.getChildAt(i).findViewById(R.id.iv_indicator));
        }
        user.shot("insurances");
        user.sees("¥20/人，共2人");
        user.sees("¥45/人，共2人");
        user.sees("总价：¥2528");
        user.tap(R.id.btn_bottom);
        user.on(OnlineBookCheckOrderActivity.class);
        user.sees("Travel accident insurance");
        user.sees("Cancellation insurance");
    }

    @Test
    public void travelCouponsPayAllAfterTheSmsCode() {
        // a user with an account and travel coupons logs in on the order form
        ServerState.User account = StandInServer.state().createUser("13900007777", null, "secret1");
        account.travelCouponValue = 3000;
        chooseTerm("Huangshan 3-day self-drive", 0, 0);
        traveller(0, "Wu Gang", "13900007777");
        traveller(1, "Wu Yan", "");
        contact("Wu Gang", "13900007777", "wugang@example.com");
        user.type(R.id.et_passwd_2, "secret1");
        user.tap(R.id.tv_submit);
        user.tap(R.id.bt_right);

        user.on(GroupOnlineFillOrderExtraInfoActivity.class);
        user.tap(R.id.ll_use_travel_coupon);
        user.tap(R.id.tv_resend_getverifynumber);
        user.type(R.id.et_phone_verify_number, "000000");
        user.tap(R.id.tv_send_confirmrequest);
        assertEquals("验证失败", user.toast());
        user.type(R.id.et_phone_verify_number, StandInServer.state().lastCodeTo("13900007777"));
        user.tap(R.id.tv_send_confirmrequest);
        user.sees("总价：¥0");
        user.tap(R.id.btn_bottom);
        user.sees("Paid with travel coupons");
        commit();

        user.on(PaySuccessActivity.class);
        user.shot("coupons-paid");
        user.sees(user.app.getString(R.string.travel_coupon_pay_success_message));
        assertEquals(0, ordersOf("13900007777", 1001).get(0).price);
        assertEquals(602, account.travelCouponValue);
    }

    @Test
    public void bookingsTheAgencyConfirmsOrWithoutWebOfferEndOnTheirPages() {
        // the resort confirms the booking: it is booked, awaiting that
        bookOnline("Huangshan hot springs", "Ma Chao", "13900009999", "Ma Dai");
        user.on(BookSuccessActivity.class);
        user.sees("预订成功！");
        assertEquals(false, ordersOf("13900009999", 1013).get(0).confirmed);
        backToMain();

        // leaving within a week, without a web offer: the order's own pay page
        bookOnline("Wuyuan spring fields", "Ma Chao", "13900009999", "Ma Dai");
        user.on(OrderPayInfoActivity.class);
        user.shot("online-order-pay");
        user.sees("Wuyuan spring fields");
        user.sees(String.valueOf(ordersOf("13900009999", 1004).get(0).orderId));
        user.sees("¥1998");
    }

    @Test
    public void offlineBookingEndsOnBookSuccess() throws IOException {
        chooseTerm("Tianmu Mountain farm stay", 0, 0);
        user.on(FillOrderActivity.class);
        user.shot("offline-form");
        // the farm stay has booking help: 帮助 opens its page
        assertEquals("帮助", user.<TextView>view(R.id.share_header).getText().toString());
        user.tap(R.id.share_header);
        user.on(BookHelpActivity.class);
        assertTrue(user.page().contains("the stay is paid at the farm"));
        // 联系我们 stands in a bar at the page's foot and opens the phone popup, on a panel of its own
        View bar = user.view(R.id.rl_book_by_phone_footer);
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
        user.tapText("联系我们");
        user.shot("book-help-phone");
        assertTrue(user.readsOnPanel(R.id.pop_layout, R.id.btn_inquiry));
        user.sees("拨打");
        user.tapText("关闭");
        assertNull(user.shownPopup());
        user.back();
        user.on(FillOrderActivity.class);
        // a field's clear mark shows only while it holds text, and empties it
        assertFalse(user.view(R.id.iv_clear_phone).isShown());
        user.type(R.id.et_phone, "Wang");
        user.tap(R.id.iv_clear_phone);
        assertEquals("", user.<EditText>view(R.id.et_phone).getText().toString());
        assertFalse(user.view(R.id.iv_clear_phone).isShown());
        contact("Wang Fang", "13900002222", null);
        user.tap(R.id.tv_bottom);

        user.on(BookSuccessActivity.class);
        user.shot("offline-success");
        user.sees("预订成功！");
        List<ServerState.Order> orders = ordersOf("13900002222", 1601);
        assertEquals(1, orders.size());
        assertEquals("Wang Fang", orders.get(0).contactName);
        assertEquals(1798, orders.get(0).price);
        // the WeChat notices: the bind code is copied; the bonus is shared to a WeChat friend
        user.tap(R.id.tv_wechat_bind_copy);
        ClipboardManager clipboard = (ClipboardManager) user.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(user.texts().toString().contains(clipboard.getPrimaryClip().getItemAt(0).getText()));
        user.tap(R.id.tv_wechat_bonus_share);
        user.tap(shadowOf(user.app).getLatestPopupWindow().getContentView().findViewById(R.id.wechat_icon));
        assertEquals("shared to scene 0: A travel bonus for your friends",
                ShadowLog.getLogsForTag("WXStandIn").get(0).msg);

        // 查看订单: the booking is listed; its detail offers the bonus again, shared to Moments
        user.tap(R.id.tv_book_success_order);
        user.on(MyOrderCentreActivity.class);
        user.sees("Tianmu Mountain farm stay");
        openOrder(orders.get(0));
        user.shot("order-bonus");
        user.tap(R.id.share);
        user.tap(R.id.wechat_cricel);
        assertEquals("shared to scene 1: A travel bonus for your friends",
                ShadowLog.getLogsForTag("WXStandIn").get(1).msg);
    }

    @Test
    public void scenicPassGoesStraightToTheRequestForm() {
        // a link to the pass (a product of type 3, which the theme lists don't hold) opens it
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("travelapp://productdetail/3/1602"));
        ActivityInfo handler = user.app.getPackageManager().resolveActivity(link, 0).activityInfo;
        user.deliver(link.setClassName(handler.packageName, handler.name));
        user.on(DriveProductDetailActivity.class);
        user.tap(R.id.txt_net_booking);
        user.tap(departures(user.view(R.id.calendar_term_choose), new ArrayList<View>()).get(0));
        user.tap(R.id.calendar_selection_confirm_button);
        user.on(FillOrderActivity.class);
        user.sees("West Lake scenic pass");
        assertFalse("no booking help", user.view(R.id.share_header).isShown());
        contact("Xu Jing", "13900008888", null);
        user.tap(R.id.tv_bottom);

        user.on(BookSuccessActivity.class);
        assertEquals(3, ordersOf("13900008888", 1602).get(0).productType);
        assertEquals(598, ordersOf("13900008888", 1602).get(0).price);
    }

    @Test
    public void sameProductAndDateAgainWarnsOfTheDuplicate() {
        chooseTerm("Tianmu Mountain farm stay", 0, 0);
        contact("Sun Li", "13900004444", null);
        user.tap(R.id.tv_bottom);
        user.on(BookSuccessActivity.class);
        backToMain();

        // another departure books at once
        chooseTerm("Tianmu Mountain farm stay", 1, 0);
        user.tap(R.id.cb_agree);
        user.tap(R.id.tv_bottom);
        user.on(BookSuccessActivity.class);
        backToMain();

        chooseTerm("Tianmu Mountain farm stay", 0, 0);
        user.tap(R.id.cb_agree);
        user.tap(R.id.tv_bottom);
        user.on(OrderDuplicateActivity.class);
        user.shot("duplicate");
        user.sees("您已有相同产品的订单，请勿重复预订");
        user.sees(String.valueOf(ordersOf("13900004444", 1601).get(1).orderId));
        tapSpan((TextView) user.view(R.id.tv_submit_order));
        user.on(BookSuccessActivity.class);
        assertEquals(3, ordersOf("13900004444", 1601).size());
    }

    @Test
    public void ageQuestionMustBeAnsweredAndItsYesRefuses() {
        chooseTerm("Huangshan summit hike", 0, 0);
        traveller(0, "Qian Jun", "13900005555");
        traveller(1, "Qian Min", "");
        contact("Qian Jun", "13900005555", "qianjun@example.com");
        user.tap(R.id.bt_right);
        assertEquals("请先阅读并同意所有条款", user.toast());

        ExpandableListView form = user.view(R.id.lv_group_fill_order);
        scrollTo(form, form.getCount() - 1);
        user.sees("Is any traveller 65 or older?");
        user.tap(R.id.tv_book_age_check_item_yes);
        user.tap(R.id.bt_right);
        user.on(BookFailedActivity.class);
        user.shot("age-refused");
        user.sees("travellers of 65 or older cannot join");
        assertEquals(0, ordersOf("13900005555", 1603).size());
    }

    @Test
    public void contactPhoneIsChecked() {
        chooseTerm("Huangshan 3-day self-drive", 0, 0);
        traveller(0, "Zhou Yu", "13900006666");
        traveller(1, "Zhou Qing", "");
        contact("Zhou Yu", "1390000", "zhouyu@example.com");
        user.tap(R.id.bt_right);
        assertEquals("请输入正确的手机号", user.toast());
        user.back();
        user.back();
        user.back();
        user.back();

        // the request form leaves the number to the server, which refuses the booking
        chooseTerm("Tianmu Mountain farm stay", 0, 0);
        contact("Zhou Yu", "1390000", null);
        user.tap(R.id.tv_bottom);
        user.on(BookFailedActivity.class);
        user.sees("产品1601暂时无法预订");
        assertEquals(null, StandInServer.state().findUserByPhone("1390000"));
    }
}
