package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alipay.android.app.sdk.AliPay;
import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.order.OrderInfo;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.ui.view.calendar.CalendarDayView;
import com.veltezo.standin.server.ServerState;
import com.veltezo.standin.server.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The order jobs from the app's start: a user with the orders a new account gets (catalogue's
 * newUserOrders) logs in on the login screen, opens 我的 → 我的订单 and works on the orders,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {

    /**
     * Static, so the count survives JUnit's new instance per test and each test gets its own phone
     * and password; the first test gets 13800000001 with secret1.
     */
    private static int users;
    private Driver user;
    /**
     * The server record of this test's account; order(), lastCodeTo and reviews all look things up
     * by it.
     */
    private ServerState.User account;

    /** Stopped between tests, so the next test's app starts its session on that test's server. */
    @Rule
    public final TestRule server = Driver.server();

    @Before
    public void logInAndOpenOrders() throws Exception {
        // %04d pads the counter to four digits, so the phone stays 11 digits for counts up to
        // 9999; for example, count 12 gives 13800000012.
        String phone = "1380000" + String.format("%04d", ++users);
        account = StandInServer.state().createUser(phone, null, "secret" + users);
        user = new Driver();
        user.home();
        user.logInFromUserTab(phone, "secret" + users);
        user.on(MainFragmentActivity.class);
        user.tap(R.id.my_order);
        user.on(MyOrderCentreActivity.class);
    }

    /** The account's order of this product. */
    private ServerState.Order order(int productId) {
        // This returns the first order of the product in the server's order for the account. It is
        // a live server object, so fields read from it later reflect the app's actions.
        for (ServerState.Order order : StandInServer.state().orders(account)) {
            if (order.productId == productId) {
                return order;
            }
        }
        // A missing product fails the test with its id instead of a NullPointerException further
        // on.
        throw new AssertionError("no order of product " + productId);
    }

    private ListView list() {
        return user.view(R.id.lv_tour_list);
    }

    /** The row at this position, scrolled into view as the user scrolls to it. */
    private View row(int position) {
        ListView list = list();
        // ListView only keeps views for visible rows, so the list is scrolled to the position and
        // given time to lay out first.
        list.setSelection(position);
        user.settle(100);
        // Child indexes count from the first visible row; for example, position 9 with first
        // visible position 5 is child 4.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Row texts (name, date, price, status, button when shown) of the order list. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Footer views (the next-page footer) are not orders and are left out. Because each row()
        // call scrolls, reading the rows leaves the list scrolled to its last order.
        for (int i = 0; i < list().getCount() - list().getFooterViewsCount(); i++) {
            // Joining with " | " gives the exact row strings that the tab tests compare against.
            rows.add(String.join(" | ", Driver.texts(row(i), new ArrayList<String>())));
        }
        return rows;
    }

    /** Taps the action button of the row of this product. */
    private void tapRowButton(String productName) {
        user.tap(row(rowOf(productName)).findViewById(R.id.btn_action));
    }

    private int rowOf(String productName) {
        ListView list = list();
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            Object order = list.getItemAtPosition(i);
            // Rows are matched by the adapter item's product name, not by the shown text. Null
            // items are skipped rather than cast.
            if (order != null && productName.equals(((OrderInfo) order).getProductName())) {
                return i;
            }
        }
        // The failure message lists every row so a missing order can be seen.
        throw new AssertionError(productName + " not in " + rows());
    }

    /** Opens the order's push notification ("O:" jpUrl), as JPush hands it to the app. */
    private void openOrderNotice(ServerState.Order order) {
        Bundle extras = new Bundle();
        // The extras JSON carries the jpUrl as order id, product id and product type fields,
        // joined by ###, after the O: prefix.
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"pushId\":7,\"jpUrl\":\"O:oid=" + order.orderId
                + "###pId=" + order.productId + "###pType=" + order.productType + "\"}");
        // This is delivered as an opened notification, the same way the app receives a tapped
        // push; settle then lets the opened screen start.
        JPushInterface.deliver(user.app, JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
        user.settle();
    }

    private static <T extends View> List<T> all(View view, Class<T> type, List<T> into) {
        // isShown is false for a view that is hidden itself or inside a hidden parent, so only
        // what the user could see is collected.
        if (type.isInstance(view) && view.isShown()) {
            into.add(type.cast(view));
        }
        // Depth-first and parent before children, so get(0) on the result is the first matching
        // view in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
        return into;
    }

    /** Pays on the channel of the pay popup or list (Alipay first). */
    private void payWithAlipay(int listId) {
        ListView channels = user.view(listId);
        // The tap goes to row 0 only after checking that it really is Alipay, so a reordered
        // channel list fails here instead of paying by another channel.
        assertEquals("Alipay", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_pay_title)).getText().toString());
        user.tapRow(channels, 0);
        // The wait lets the payment result come back. Unless AliPay.setNextResultPaid(true) was
        // called first, it comes back unpaid, as the signing test shows with 支付失败 and paid 0.
        user.settle(1000);
    }

    @Test
    public void listTabsShowEachOrderWithTheButtonOfItsFlags() {
        user.shot("orders-to-act-on");
        // 待处理: the orders with something to do, each with the button of its first flag in the
        // order 1 (pay), 2 (comment), 4 (sign), 32 (appointment), 8 (cancel)
        List<String> rows = rows();
        // Eight of the account's nine orders need an action; only the paid 1000 gift card is
        // missing from this tab.
        assertEquals(8, rows.size());
        // Membership is checked, not order, and plan dates come from the server, so the test does
        // not depend on today's date.
        for (String expected : new String[] {
                "Wuyuan spring fields | 出游日期：" + order(1004).planDate + " | ¥1998 | 订单状态为：Travelled | 去点评",
                "Travel gift card 500 | 出游日期： | ¥500 | 订单状态为：Awaiting payment | 立即支付",
                "Zijin Mountain day tour | 出游日期：一日游 | ¥256 | 订单状态为：Awaiting payment | 立即支付",
                "Nanjing city-wall day tour | 出游日期：一日游 | ¥398 | 订单状态为：Paid, travel date to choose | 预约出游",
                "Qinghai Lake clean-up volunteer trip | 出游日期：" + order(4001).planDate
                        + " | ¥1600 | 订单状态为：Deposit paid, contract to sign | 签署合同",
                "Sanya 5-day group tour | 出游日期：" + order(1003).planDate
                        + " | ¥7998 | 订单状态为：Awaiting contract and payment | 立即支付",
                "Qiandao Lake weekend | 出游日期：" + order(1002).planDate
                        + " | Price on confirmation | 订单状态为：Awaiting confirmation | 取消订单",
                "Huangshan 3-day self-drive | 出游日期：" + order(1001).planDate
                        + " | ¥3097 | 订单状态为：Awaiting contract and payment | 立即支付"}) {
            assertTrue(expected + " in " + rows, rows.contains(expected));
        }
        // the status is coloured from its first character to its last (to comment, to pay)
        for (String[] order : new String[][] {{"Wuyuan spring fields", "Travelled"}, {"Travel gift card 500", "Awaiting payment"}}) {
            assertEquals(order[1], Driver.coloured((TextView) row(rowOf(order[0])).findViewById(R.id.tv_order_status)));
        }
        // 全部订单: all nine on one page, the paid gift card without a button
        user.tap(R.id.lyt_all_order);
        user.shot("orders-all");
        rows = rows();
        assertEquals(9, rows.size());
        assertEquals(0, list().getFooterViewsCount());
        // The row ends after its status, with no button text.
        assertTrue(rows.toString(), rows.contains("Travel gift card 1000 | 出游日期： | ¥1000 | 订单状态为：Paid, coupons to receive"));
        // 待出行: the paid trip still ahead
        user.tap(R.id.lyt_to_travel);
        user.shot("orders-to-travel");
        assertEquals("[Nanjing city-wall day tour | 出游日期：一日游 | ¥398 | 订单状态为：Paid, travel date to choose | 预约出游]",
                rows().toString());
    }

    @Test
    public void detailShowsStatusPriceTravellersAndGoesToSigningBeforePaying() {
        user.tapRow(list(), rowOf("Huangshan 3-day self-drive"));
        user.on(OrderDetailActivity.class);
        user.shot("order-detail");
        user.sees("Awaiting contract and payment");
        user.sees("¥3097");
        user.sees("Sign the travel contract before paying.");
        // Dragging up by 400 scrolls the detail list down to the travellers.
        user.drag(R.id.order_detail_list_view, -400);
        user.shot("order-detail-travellers");
        user.sees("Li Xiao");
        Button pay = user.view(R.id.btn_bottom_action);
        assertTrue(pay.isShown());
        assertEquals("立即支付", pay.getText().toString());
        // The contract is unsigned, so 立即支付 leads to signing first, not to payment.
        user.tap(pay);
        user.on(SignOrderActivity.class);
    }

    @Test
    public void signOrderContractThenPayByAlipayAnswersUnpaidUntilPaid() {
        tapRowButton("Huangshan 3-day self-drive");
        user.on(SignOrderActivity.class);
        user.shot("sign-order");
        user.sees("Domestic travel contract");
        user.tap(R.id.layout_agree_signature);
        // An address with no dot after @ is refused with a toast, and the screen stays.
        user.type(R.id.et_send_contract, "wang.fang@mail");
        user.tap(R.id.tv_detailed_price);
        assertEquals("邮箱格式不正确", user.toast());
        user.on(SignOrderActivity.class);
        user.type(R.id.et_send_contract, "wang.fang@mail.example");
        user.tap(R.id.tv_detailed_price);
        user.on(OrderPayInfoActivity.class);
        // Signing is stored on the server before the pay-info page opens.
        assertTrue(order(1001).signed);
        user.shot("pay-info");
        user.sees("¥3097");
        // its phone button: the hotline popup, on a panel of its own, which 关闭 closes
        user.tap(R.id.iv_btn_right);
        user.shot("pay-info-phone");
        user.sees("拨打");
        assertTrue(user.readsOnPanel(R.id.pop_layout, R.id.btn_call));
        user.tapText("关闭");
        // 关闭 leaves no popup showing.
        assertNull(user.shownPopup());
        user.tap(R.id.tv_graded_order_pay_info_button);
        user.on(GradedOrderPayActivity.class);
        // The amount is pre-filled with the whole unpaid rest, 3097 here.
        assertEquals("3097", ((EditText) user.view(R.id.et_pay_graded_price)).getText().toString());
        user.tap(R.id.btn_confirm_pay);
        user.shot("pay-channels");
        payWithAlipay(R.id.lv_pay_type);
        user.on(GradedOrderPayActivity.class);
        assertEquals("支付失败", user.toast());
        // The declined Alipay result leaves the server's paid amount unchanged.
        assertEquals(0, order(1001).paid);
        // paid in full (the test's own Alipay answer): the success page, and the order has no pay
        // button any more, it waits for the trip
        AliPay.setNextResultPaid(true);
        user.tap(R.id.btn_confirm_pay);
        payWithAlipay(R.id.lv_pay_type);
        user.on(OrderPaySuccessActivity.class);
        user.shot("pay-success-full");
        // The full payment removes the pay button: the row under 待出行 ends at its status.
        assertEquals(3097, order(1001).paid);
        user.tap(R.id.tv_to_order_page);
        user.tap(R.id.lyt_to_travel);
        assertTrue(rows().toString(), rows().contains("Huangshan 3-day self-drive | 出游日期：" + order(1001).planDate
                + " | ¥3097 | 订单状态为：Paid"));
    }

    @Test
    public void gradedPayAcceptsOnlyAnAmountUpToTheRestAndAPaidPartShowsTheBalance() {
        ServerState.Order order = order(1001);
        // Marking the order signed directly on the server skips the signing screen, so the row
        // button opens pay-info.
        order.signed = true;
        user.tap(R.id.lyt_need_detail);
        tapRowButton("Huangshan 3-day self-drive");
        user.on(OrderPayInfoActivity.class);
        user.tap(R.id.tv_graded_order_pay_info_button);
        // Zero counts as no amount and gets its own toast.
        user.type(R.id.et_pay_graded_price, "0");
        user.tap(R.id.btn_confirm_pay);
        assertEquals("请输入支付金额", user.toast());
        // 3098 is one more than the 3097 unpaid, so it is refused; the refusal is only a toast,
        // and no dialog opens.
        user.type(R.id.et_pay_graded_price, "3098");
        user.tap(R.id.btn_confirm_pay);
        assertEquals("支付金额有误", user.toast());
        assertNull(user.shownDialog());
        user.type(R.id.et_pay_graded_price, "1000");
        user.tap(R.id.btn_confirm_pay);
        AliPay.setNextResultPaid(true);
        payWithAlipay(R.id.lv_pay_type);
        user.on(GradedPaySuccessActivity.class);
        user.shot("graded-pay-success");
        assertEquals(1000, order.paid);
        // After paying 1000 of 3097, the balance is 3097 - 1000 = 2097. Non-digits such as the
        // currency sign are stripped before comparing.
        assertEquals("2097", user.<TextView>view(R.id.tv_need_pay_price).getText().toString().replaceAll("[^0-9]", ""));
        user.tap(R.id.tv_confirm_pay);
        user.on(GradedOrderPayActivity.class);
        // Paying the rest pre-fills the balance, not the original total.
        assertEquals("2097", ((EditText) user.view(R.id.et_pay_graded_price)).getText().toString());
    }

    @Test
    public void contractOfAGroupTourIsSignedThenTheFinalPaymentGoesThroughThePayChannels() {
        user.tap(R.id.lyt_all_order);
        tapRowButton("Sanya 5-day group tour");
        // This has the same status as Huangshan's order, but it opens a different signing screen.
        user.on(OrderContractSignActivity.class);
        user.shot("contract-sign");
        user.sees("Sanya 5-day group tour");
        user.tap(R.id.contract_sign_detail_layout);
        user.on(OrderSignDetailActivity.class);
        user.shot("contract-image");
        user.back();
        user.tap(R.id.read_status_layout);
        user.tap(R.id.btn_bottom_action);
        // Confirming without an address gives a toast and no change of screen.
        assertEquals("请输入邮箱地址", user.toast());
        user.type(R.id.et_code, "li.ming@mail.example");
        user.tap(R.id.btn_bottom_action);
        user.on(OrderPayActivity.class);
        user.shot("order-pay");
        user.sees("7998");
        // UnionPay: no payment plugin on the phone, and none to install
        user.tapRow(user.<ListView>view(R.id.lv_pay_type), 1);
        user.shot("unionpay-install");
        user.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(user.app.getString(R.string.msg_warning_install_unionpay), user.toast());
        assertEquals(0, order(1003).paid);
        AliPay.setNextResultPaid(true);
        payWithAlipay(R.id.lv_pay_type);
        user.on(PaySuccessActivity.class);
        user.shot("pay-success");
        assertEquals(7998, order(1003).paid);
        user.sees("Huangshan 3-day self-drive");
    }

    @Test
    public void signNoticeOfADepositPaidTripThenTheBalanceAndTheDonationShare() {
        tapRowButton("Qinghai Lake clean-up volunteer trip");
        user.on(SignNoticeActivity.class);
        user.shot("sign-notice");
        // Confirming without an address and the ticked clause keeps the notice open.
        user.tap(R.id.btn_sure);
        user.on(SignNoticeActivity.class);
        user.type(R.id.et_user_email, "wang.fang@mail.example");
        user.tap(R.id.cb_sign_clause);
        user.tap(R.id.btn_sure);
        user.on(OrderPayActivity.class);
        // The balance shown is 1100, and the trip ends with 1600 paid, so 500 had already been
        // paid as the deposit.
        user.sees("1100");
        AliPay.setNextResultPaid(true);
        payWithAlipay(R.id.lv_pay_type);
        user.on(PaySuccessActivity.class);
        user.shot("donate");
        assertEquals(1600, order(4001).paid);
        user.sees("Share Qinghai Lake clean-up volunteer trip");
    }

    @Test
    public void cancelFromTheListConfirmedReloadsTheList() {
        tapRowButton("Qiandao Lake weekend");
        user.sees("确定要取消该订单吗？");
        // In this dialog the negative button is the one that confirms the cancellation.
        user.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("订单已取消", user.toast());
        assertTrue(order(1002).cancelled);
        // The 待处理 tab is reloaded, and the cancelled trip drops out of it.
        assertTrue(rows().toString(), !rows().toString().contains("Qiandao Lake weekend"));
        user.tap(R.id.lyt_all_order);
        // Once cancelled, the row shows its ¥1498 price instead of Price on confirmation.
        assertTrue(rows().toString(), rows().toString().contains("Qiandao Lake weekend | 出游日期："
                + order(1002).planDate + " | ¥1498 | 订单状态为：Cancelled"));
    }

    @Test
    public void appointmentDateOfADayTourIsPickedFromItsPlanDates() {
        ServerState.Order tour = order(1501);
        tapRowButton("Nanjing city-wall day tour");
        // the first date's month: nothing before it, later dates after it
        user.shot("plan-dates");
        // The calendar opens on the month of the first plan date, with no earlier month to go to.
        assertFalse(user.view(R.id.prevbutton).isEnabled());
        // the month and 确定 read on the dialog
        assertTrue(Driver.readsOnScreen(user.<TextView>view(R.id.title)));
        assertTrue(Driver.readsOnScreen(user.<TextView>view(R.id.tv_confirm)));
        // the last date, over a month after the first, is reached with the next-month arrow
        String last = tour.dates.get(tour.dates.size() - 1);
        int months = 0;
        while (planDay(last) == null) {
            user.tap(R.id.nextbutton);
            months++;
        }
        // At least one month was passed, which proves the last date is in a later month than the
        // first.
        assertTrue(months > 0);
        assertTrue(user.view(R.id.prevbutton).isEnabled());
        user.shot("plan-dates-later-month");
        // the calendar's days take the finger's touch, not a click
        long now = SystemClock.uptimeMillis();
        // A down event, and then an up event 80 ms later at the same point, make one tap on the
        // day view.
        planDay(last).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        planDay(last).dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 5, 5, 0));
        user.tap(R.id.tv_confirm);
        // 确定 stores the chosen date on the server's order.
        assertEquals(last, tour.planDate);
        user.tap(R.id.lyt_to_travel);
        assertEquals("[Nanjing city-wall day tour | 出游日期：" + last + " | ¥398 | 订单状态为：Paid]", rows().toString());
    }

    /** The day of the shown calendar month that offers this date, or null. */
    private CalendarDayView planDay(String date) {
        // This needs the date dialog to be showing, since it searches that dialog's window and
        // nothing else.
        for (CalendarDayView day : all(user.shownDialog().getWindow().getDecorView(), CalendarDayView.class,
                new ArrayList<CalendarDayView>())) {
            if (date.equals(day.getPlanDate())) {
                return day;
            }
        }
        return null;
    }

    @Test
    public void dayTourDetailFromItsNoticeCancelsAndLosesItsPayButton() {
        openOrderNotice(order(1502));
        // The push for a day tour opens this detail screen, not the order list.
        user.on(CeoOrderDetailActivity.class);
        user.shot("day-tour-detail");
        user.sees("Awaiting payment");
        user.sees("Wang Fang");
        assertEquals("去支付", user.<Button>view(R.id.order_detail_bottom_view).getText().toString());
        user.tap(R.id.ibtn_header_right);
        // As in the list's cancel dialog, the negative button confirms.
        user.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(order(1502).cancelled);
        user.sees("Cancelled");
        assertFalse(user.view(R.id.order_detail_bottom_view).isShown());
        // After cancelling, both the pay button and the header cancel button are hidden.
        assertFalse(user.view(R.id.ibtn_header_right).isShown());
    }

    @Test
    public void dayTourDetailPaysOnItsOrderPageWithWeChatOfferedAndUnpaid() throws Exception {
        openOrderNotice(order(1502));
        user.on(CeoOrderDetailActivity.class);
        user.tap(R.id.order_detail_bottom_view);
        user.on(AdvertiseH5Activity.class);
        assertTrue(user.page().contains("Zijin Mountain day tour"));
        assertTrue(user.asked, user.asked.startsWith("http://127.0.0.1:18080/sso/app/sid/"));
        // Index 0 follows the first link on the page labelled 去支付.
        user.link("去支付", 0);
        user.on(OrderPayInfoActivity.class);
        user.sees("¥256");
        user.tap(R.id.tv_graded_order_pay_info_button);
        user.tap(R.id.btn_confirm_pay);
        ListView channels = user.view(R.id.lv_pay_type);
        user.shot("pay-channels-wechat");
        assertEquals("WeChat Pay", ((TextView) channels.getChildAt(2).findViewById(R.id.tv_pay_title)).getText().toString());
        // Row 2 is WeChat Pay. It is offered, but tapping it only gives a toast, and the pay
        // screen stays.
        user.tapRow(channels, 2);
        assertEquals(user.app.getString(R.string.toast_warning_weixin_not_supported), user.toast());
        user.on(GradedOrderPayActivity.class);
        assertEquals(0, order(1502).paid);
    }

    @Test
    public void dayTourPayButtonOfTheListOpensItsQuickPayPage() throws Exception {
        // The list's pay button goes straight to the quick-pay page, without the detail screen.
        tapRowButton("Zijin Mountain day tour");
        user.on(AdvertiseH5Activity.class);
        assertTrue(user.page().contains("待支付 ¥256"));
        user.link("去支付", 0);
        user.on(OrderPayInfoActivity.class);
        user.sees("¥256");
    }

    @Test
    public void travelCouponPageLinksAPaidGiftCardToItsIdentityCheckAndCoupons() throws Exception {
        // the next start of the app shows the account, with the travel coupon's page
        user.home();
        user.tapText("我的");
        user.tapText("我的现金券");
        user.tapText("立即使用");
        user.on(UserCenterH5Activity.class);
        assertTrue(user.page().contains("Travel gift card 1000"));
        user.link("领取旅游券", 0);
        user.on(GiftCardIdentityVerifyActivity.class);
        user.sees(account.phoneNum);
        user.tapText("获取验证码");
        // The code field is the first shown EditText on the screen.
        EditText field = all(user.current().getWindow().getDecorView(), EditText.class, new ArrayList<EditText>()).get(0);
        // The code is the one the server last sent to the account's phone.
        user.type(field, StandInServer.state().lastCodeTo(account.phoneNum));
        user.tapText("OK");
        user.on(CouponReceiveActivity.class);
        assertEquals(2, user.<ListView>view(R.id.lv_coupon_list).getCount());
    }

    @Test
    public void giftCardDetailVerifiesThePhoneThenItsCouponsAreReceived() {
        openOrderNotice(order(3001));
        user.on(GiftCardOrderDetailActivity.class);
        user.shot("gift-card-detail");
        user.sees("Paid, coupons to receive");
        user.sees("Travel coupon 500");
        user.tapText("领取礼品卡");
        user.on(GiftCardIdentityVerifyActivity.class);
        user.tapText("获取验证码");
        String code = StandInServer.state().lastCodeTo(account.phoneNum);
        EditText field = all(user.current().getWindow().getDecorView(), EditText.class, new ArrayList<EditText>()).get(0);
        // This is a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        field.setText("000000".equals(code) ? "111111" : "000000");
        user.tapText("OK");
        assertEquals("Wrong verification code", user.toast());
        field.setText(code);
        user.tapText("OK");
        user.on(CouponReceiveActivity.class);
        user.shot("coupons");
        user.tapRow(R.id.lv_coupon_list, 0);
        user.tap(user.<ListView>view(R.id.lv_coupon_list).getChildAt(0).findViewById(R.id.tv_coupon_action));
        assertEquals("领取成功", user.toast());
        // Receiving a coupon marks the first coupon of the server's order as owned.
        assertEquals(true, order(3001).coupons.get(0).get("hasOwner"));
    }

    @Test
    public void unpaidGiftCardIsCancelledFromItsDetail() {
        openOrderNotice(order(3002));
        user.on(GiftCardOrderDetailActivity.class);
        user.sees("Awaiting payment");
        assertEquals("去支付", user.<TextView>view(R.id.tv_sign).getText().toString());
        user.tap(R.id.tv_execute);
        // Unlike the other cancel dialogs, this one confirms with the positive button.
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("订单已取消", user.toast());
        assertTrue(order(3002).cancelled);
        user.sees("Cancelled");
    }

    /** Each travel type of the comment page reads on its square, and the chosen one's square is like no other's. */
    private void travelTypesRead() {
        ViewGroup types = user.view(R.id.dgv_order_comment_travel_type);
        List<Integer> others = new ArrayList<>();
        Integer chosen = null;
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView type = (TextView) types.getChildAt(i);
            int square = Driver.drawnColour(type);
            assertTrue(type.getText() + " reads", Driver.reads(type, type));
            // The chosen state is read from the view's tag, not from isSelected.
            if ((Boolean) type.getTag(R.id.child_data_isselected)) {
                chosen = square;
            } else {
                others.add(square);
            }
        }
        // Exactly four unchosen squares are expected, and the chosen colour must be absent from
        // them, so the chosen square stands out from every other.
        assertEquals(4, others.size());
        assertFalse(others.contains(chosen));
    }

    @Test
    public void finishedTripIsCommentedAndTheReviewGoesOnTheProduct() {
        // the trip's detail offers the comment as its row does
        user.tapRow(list(), rowOf("Wuyuan spring fields"));
        // The detail offers 去点评, the same action as the list row's button.
        user.on(OrderDetailActivity.class);
        assertEquals("去点评", user.<Button>view(R.id.btn_bottom_action).getText().toString());
        user.tap(R.id.btn_bottom_action);
        user.on(OrderCommentActivity.class);
        user.back();
        // Going back twice returns from the comment screen and then the detail screen to the order
        // centre.
        user.back();
        user.on(MyOrderCentreActivity.class);
        tapRowButton("Wuyuan spring fields");
        user.on(OrderCommentActivity.class);
        user.shot("comment");
        user.sees("Route");
        travelTypesRead();
        // Choosing the fourth type moves the selection; the check is repeated to prove the new
        // choice stands out.
        user.tap(((ViewGroup) user.view(R.id.dgv_order_comment_travel_type)).getChildAt(3));
        travelTypesRead();
        Button submit = user.view(R.id.bt_order_comment_confirm);
        // Every shown rating bar is set to 4. The server then stores a score of 80, and the
        // product page reads 满意度80%.
        for (RatingBar bar : all(user.view(R.id.rv_order_comment_product_rating), RatingBar.class,
                new ArrayList<RatingBar>())) {
            bar.setRating(4);
        }
        user.type(R.id.et_order_comment_input, "Nice");
        // A comment as short as Nice keeps submit disabled; the longer text enables it.
        assertFalse(submit.isEnabled());
        user.type(R.id.et_order_comment_input, "Fields in full bloom, quiet village inn.");
        user.tap(submit);
        user.sees("点评提交成功");
        List<ServerState.Review> reviews = StandInServer.state().reviews(1004, account);
        assertEquals(1, reviews.size());
        assertEquals(80, reviews.get(0).score);
        // Submitting marks the order as commented, and it stores one review of product 1004 for
        // the account.
        assertTrue(order(1004).commented);

        // the review in 我的 → 我的点评 and on the product's reviews
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        user.on(MyOrderCentreActivity.class);
        user.back();
        user.on(MainFragmentActivity.class);
        user.tap(R.id.my_remark);
        user.on(MyRemarkActivity.class);
        user.shot("my-review");
        user.sees("Fields in full bloom, quiet village inn.");
        user.back();
        user.openByNumber("1004");
        user.tap(R.id.txt_tab_evaluate);
        user.scrollToEnd(R.id.lv_product_detail_body);
        user.shot("product-review");
        user.sees("满意度80%，共1条点评");
        user.sees("Fields in full bloom, quiet village inn.");
    }

    @Test
    public void listLoadsTheNextPageAtItsEndAndStopsAtTheLast() {
        for (int i = 0; i < 13; i++) {
            // Adding 13 orders to the 9 of a new account gives 22 in 全部订单.
            ServerState.Order extra = StandInServer.state().addOrder(account);
            extra.productId = 1002;
            extra.productType = 8;
            extra.productName = "Qiandao Lake weekend " + i;
            extra.price = 1498;
        }
        user.tap(R.id.lyt_all_order);
        // The first page holds 10 orders, with a footer showing that more follow.
        assertEquals(10, list().getCount() - list().getFooterViewsCount());
        assertEquals(1, list().getFooterViewsCount());
        // the user drags the list up until its end; each stop at the end loads the next page
        for (int drags = 0; drags < 40 && list().getFooterViewsCount() > 0; drags++) {
            user.drag(R.id.lv_tour_list, -400);
        }
        assertEquals(22, list().getCount());
        // The last page has only 2 orders; the footer is removed, and no further loading is
        // offered.
        assertEquals(0, list().getFooterViewsCount());
        user.drag(R.id.lv_tour_list, -400);
        // Another drag at the end adds nothing.
        assertEquals(22, list().getCount());
    }
}
