package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;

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

    private void charge(String code) {
        user.tapText("充值");
        user.type(R.id.et_coupons, code);
        user.tap(R.id.account_recharge_confirm);
    }
}
