/*
 * Drives three user-centre screens against a server whose user records each test creates before
 * logging in: charging coupon codes, the paged list of the user's own reviews, and checking,
 * binding, listing and unbinding bank cards. Each test checks what the screen shows and also the
 * matching server-side field (couponValue, cards), so the server's record is asserted alongside
 * the screen. The two private helpers read the coupon list's rows and run the charge dialog; both
 * expect the coupons screen to be open.
 */
package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.standin.server.ServerState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The user tab's own lists: coupons, reviews, bank cards.
 */
public class UserCentreTest extends UserTabTest {

    @Test
    public void couponCodesOfTheCatalogueChargeOnce() {
        ServerState.User jon = server.createUser("13900000041", null, "secret41");
        // Set before logging in, so these two values appear in the coupon list next to the charged
        // value, which starts at 0.
        jon.travelCouponValue = 300;
        jon.cashValue = 80;
        user.logInFromUserTab("13900000041", "secret41");
        user.tap(R.id.my_coupons);
        user.on(CouponsActivity.class);
        user.shot("coupons");
        // An unknown code is refused with a toast and leaves the charged value unchanged.
        charge("SPRING50");
        assertEquals("No such coupon code", user.toast());
        charge("VZ50SPRING");
        // Each accepted code adds its amount to the shown total: 50 after the first code, then 50
        // + 100 = 150 after the second.
        user.sees("50元");
        charge("VZ100SUMMER");
        user.sees("150元");
        // A code already charged is refused, so the total stays 150, which the server's record
        // then confirms.
        charge("VZ50SPRING");
        assertEquals("This code has been used", user.toast());
        user.shot("coupons-charged");
        assertEquals(150, jon.couponValue);
        // An empty code is stopped by the amount prompt before any lookup.
        charge("");
        assertEquals("请输入充值金额", user.toast());
        // reopened, the rows show the account's values (MY_ACCOUNT), not those it was opened with
        user.back();
        user.tap(R.id.my_coupons);
        // couponRows joins the row values in list order, so this also checks the row count and the
        // order 150, 300, 80.
        assertEquals("[150元, 300元, 80元]", couponRows());
    }

    @Test
    public void myReviewsListTheUsersOwnPageByPage() {
        ServerState.User kim = server.createUser("13900000051", null, "secret51");
        // A second user with no reviews, used to check the empty state.
        server.createUser("13900000052", null, "secret52");
        for (int i = 1; i <= 12; i++) {
            // Even numbers go to product 1001 and odd ones to 1002; the timestamp is (13 - i) days
            // ago, so review 12 is the newest (one day) and review 1 the oldest (twelve days).
            server.addReview(new ServerState.Review(i % 2 == 0 ? 1001 : 1002, kim, 5000100 + i, 60 + 3 * i,
                    "Review number " + i, System.currentTimeMillis() - (13 - i) * 86400000L));
        }
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.my_remark);
        // Opening the reviews while logged out leads to login first, and after login the entry
        // must be tapped again.
        user.on(LoginActivity.class);
        user.logIn("13900000052", "secret52");
        user.tap(R.id.my_remark);
        user.on(MyRemarkActivity.class);
        user.sees("暂无点评");
        user.back();
        // Logging out is confirmed in a dialog; without this the next login would not change the
        // user.
        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);

        user.tap(R.id.txt_user_center_login_button);
        user.logIn("13900000051", "secret51");
        user.tap(R.id.my_remark);
        ListView list = user.view(R.id.listview_my_remark);
        // The adapter count includes the footer, so it is subtracted; the first page holds 10 of
        // the 12 reviews, the newest included.
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        user.sees("Review number 12");
        user.shot("my-reviews");
        for (int i = 0; i < 6; i++) {
            // Six upward drags reach the list's end and load the next page, which brings the count
            // to all 12 and shows the oldest review.
            user.drag(R.id.listview_my_remark, -400);
        }
        assertEquals(12, list.getAdapter().getCount() - list.getFooterViewsCount());
        user.sees("Review number 1");
    }

    @Test
    public void bankCardsAreCheckedBoundListedAndUnbound() {
        ServerState.User lea = server.createUser("13900000081", null, "secret81");
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.my_bank_card);
        user.on(LoginActivity.class);
        user.logIn("13900000081", "secret81");
        user.tap(R.id.my_bank_card);
        user.on(BankCardListActivity.class);
        user.sees("还没有绑定银行卡");
        user.tap(R.id.btn_add_bankcard);
        user.on(BindBankCardCheckActivity.class);
        // Refused with a toast; the accepted number on the next try differs only in its last
        // digit.
        user.type(R.id.et_bankcard_num, "6222021234567890123");
        user.tap(R.id.btn_bottom);
        assertEquals("The card number is not valid", user.toast());
        user.type(R.id.et_bankcard_num, "6222021234567890128");
        user.tap(R.id.btn_bottom);
        user.on(BindBankCardNowActivity.class);
        // The form names the bank for the number entered in the previous step.
        user.sees("Industrial Bank of Example");
        user.type(R.id.et_papers, "320102199003071239");
        user.type(R.id.et_phone, "13900000081");
        user.tap(R.id.btn_bottom);
        user.on(BankCardListActivity.class);
        user.sees("尾号0128");

        user.tap(R.id.btn_add_bankcard_bottom);
        // A second number from the list's bottom button leads to the credit-card form, which asks
        // for an expiry date and CVC instead of an ID number.
        user.type(R.id.et_bankcard_num, "4380881234567894");
        user.tap(R.id.btn_bottom);
        user.on(BindCreditCardNowActivity.class);
        user.tap(R.id.tv_expiry_date);
        ((DatePickerDialog) user.shownDialog()).getDatePicker().updateDate(2030, 5, 1);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        user.type(R.id.et_cvc2, "123");
        user.type(R.id.et_phone, "13900000081");
        user.tap(R.id.btn_bottom);
        user.on(BankCardListActivity.class);
        user.sees("信用卡");
        user.sees("尾号7894");
        user.shot("bank-cards");
        // The server's record holds both cards once both forms are confirmed.
        assertEquals(2, lea.cards.size());

        // Each row of the outer list holds an inner list of cards; the first row's inner list
        // holds the debit card, the one ending 0128.
        ListView debit = (ListView) user.<ListView>view(R.id.lv_bank_card_list).getChildAt(0)
                .findViewById(R.id.lv_card_detail_list);
        user.tapRow(debit, 0);
        user.on(BankCardUnbindActivity.class);
        user.sees("储蓄卡");
        // The phone number is masked to its first three and last four digits.
        user.sees("139****0081");
        user.tap(R.id.iv_share);
        user.tap(R.id.rl_unbind);
        // Unbinding takes a confirmation, after which the screen returns to the list and the
        // server keeps only the credit card.
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        user.on(BankCardListActivity.class);
        assertEquals(1, lea.cards.size());
        assertFalse(user.texts().contains("尾号0128"));
        user.sees("尾号7894");
    }

    /**
     * Reads only the rows currently laid out (getChildCount), so rows off screen are left out; the
     * result is the List.toString form, e.g. "[150元, 300元, 80元]".
     */
    private String couponRows() {
        ListView rows = user.view(R.id.lv_coupon);
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            values.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_listitem_coupon_bottom_value)).getText().toString());
        }
        return values.toString();
    }

    /**
     * Opens the charge dialog by its button text each time, so it works for repeated charges on
     * the same screen.
     */
    private void charge(String code) {
        user.tapText("充值");
        user.type(R.id.et_coupons, code);
        user.tap(R.id.account_recharge_confirm);
    }
}
