/*
 * Sends account requests for one AccountListener. retrieveAccount asks for the balance and
 * coupons, while chargeCoupon and chargeTravelCoupon activate a coupon code. Each public method
 * builds a new task bound to this processor and passes it to checkRestAsyncTask. It then fills a
 * fresh input object and executes the task. Results arrive later through the listener held by the
 * base class, not as return values.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.coupon.CouponChargeInputInfo;
import com.veltezo.selfdriving.model.entity.coupon.TravelCouponChargeInputInfo;
import com.veltezo.selfdriving.model.entity.user.MyAccountInputInfo;

/**
 * 抵用券Processor
 *
 */
public final class AccountCouponProcessor extends BaseProcessorV2<AccountListener> {

    public AccountCouponProcessor(Context context) {
        super(context);
    }

    /**
     * 获取账户余额及抵用券
     *
     * @param sessionID sessionId
     */
    public final void retrieveAccount(String sessionID) {
        RetrieveAccountTask task = new RetrieveAccountTask(this);
        checkRestAsyncTask(task);
        MyAccountInputInfo myOrderInputInfo = new MyAccountInputInfo();
        myOrderInputInfo.setSessionID(sessionID);
        task.execute(myOrderInputInfo);
    }

    /**
     * 激活抵用券
     *
     * @param sessionId  sessionId
     * @param couponCode 抵用券
     */
    public final void chargeCoupon(String sessionId, String couponCode) {
        CouponChargeTask task = new CouponChargeTask(this);
        checkRestAsyncTask(task);
        CouponChargeInputInfo couponChargeInputInfo = new CouponChargeInputInfo();
        couponChargeInputInfo.setSessionID(sessionId);
        // The coupon code is sent in the couponId field.
        couponChargeInputInfo.setCouponId(couponCode);
        task.execute(couponChargeInputInfo);
    }

    /**
     * 激活跟团玩抵用券
     *
     * @param sessionId  sessionId
     * @param couponCode 抵用券
     * @param password   抵用券密码
     */
    public final void chargeTravelCoupon(String sessionId, String couponCode, String password) {
        // Same flow as chargeCoupon, plus the password. It goes through TravelCouponChargeTask, so
        // the result reaches onTravelCouponCharge.
        TravelCouponChargeTask task = new TravelCouponChargeTask(this);
        checkRestAsyncTask(task);
        TravelCouponChargeInputInfo travelCouponChargeInputInfo = new TravelCouponChargeInputInfo();
        travelCouponChargeInputInfo.setSessionID(sessionId);
        travelCouponChargeInputInfo.setCouponId(couponCode);
        travelCouponChargeInputInfo.setPassword(password);
        task.execute(travelCouponChargeInputInfo);
    }
}
