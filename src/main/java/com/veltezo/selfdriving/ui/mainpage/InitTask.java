/*
 * A Runnable that runs the activity's startup steps in a fixed order: group chat, upgrade check,
 * wallet check, phone number and price limit, then the coupon ticket check only when AppSettings
 * reports the coupon activity available, and last the traffic activity fetch.
 */
package com.veltezo.selfdriving.ui.mainpage;

import com.veltezo.selfdriving.session.AppSettings;

/**
 * 初始化任务
 */
final class InitTask implements Runnable {

    /**
     * MainFragmentActivity实例
     */
    final MainFragmentActivity activity;

    InitTask(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 开启群聊
        activity.startGroupChat();
        // 检查版本更新
        activity.checkUpgrade();
        // 检查三星钱包
        activity.checkSamsungWallet();

        activity.getPhoneNumAndPriceLimit();
        if (AppSettings.isCouponActivityAvailable()) {
            activity.checkCouponTicket();
        }
        activity.fetchTeleTrafficActivity();
    }
}
