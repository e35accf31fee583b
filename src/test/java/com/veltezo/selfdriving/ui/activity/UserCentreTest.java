package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.ListView;

import com.veltezo.selfdriving.R;
import com.veltezo.standin.server.ServerState;

import org.junit.Test;

/**
 * The user tab's own lists: coupons, reviews, bank cards.
 */
public class UserCentreTest extends UserTabTest {

    @Test
    public void couponCodesOfTheCatalogueChargeOnce() {
        ServerState.User jon = server.createUser("13900000041", null, "secret41");
        logInFromUserTab("13900000041", "secret41");
        user.tap(R.id.my_coupons);
        user.on(CouponsActivity.class);
        user.shot("coupons");
        charge("SPRING50");
        assertEquals("No such coupon code", user.toast());
        charge("VZ50SPRING");
        user.sees("50元");
        charge("VZ100SUMMER");
        user.sees("150元");
        charge("VZ50SPRING");
        assertEquals("This code has been used", user.toast());
        user.shot("coupons-charged");
        assertEquals(150, jon.couponValue);
    }

    @Test
    public void myReviewsListTheUsersOwnPageByPage() {
        ServerState.User kim = server.createUser("13900000051", null, "secret51");
        server.createUser("13900000052", null, "secret52");
        for (int i = 1; i <= 12; i++) {
            server.addReview(new ServerState.Review(i % 2 == 0 ? 1001 : 1002, kim, 5000100 + i, 60 + 3 * i,
                    "Review number " + i, System.currentTimeMillis() - (13 - i) * 86400000L));
        }
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.my_remark);
        user.on(LoginActivity.class);
        logIn("13900000052", "secret52");
        user.tap(R.id.my_remark);
        user.on(MyRemarkActivity.class);
        user.sees("暂无点评");
        user.back();
        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);

        user.tap(R.id.txt_user_center_login_button);
        logIn("13900000051", "secret51");
        user.tap(R.id.my_remark);
        ListView list = user.view(R.id.listview_my_remark);
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        user.sees("Review number 12");
        user.shot("my-reviews");
        for (int i = 0; i < 6; i++) {
            user.drag(R.id.listview_my_remark, -400);
        }
        assertEquals(12, list.getAdapter().getCount() - list.getFooterViewsCount());
        user.sees("Review number 1");
    }

    private void charge(String code) {
        user.tapText("充值");
        user.type(R.id.et_coupons, code);
        user.tap(R.id.account_recharge_confirm);
    }
}
