/*
 * Checks for and claims vouchers for this device. Both methods build a CouponTicketInputInfo from
 * the telephony device ID and the current tab index. Each then enables a file cache with a per-tab
 * name (for example can_fetch_voucher/2 for tab index 2), the device ID and 604800000 ms, which is
 * 7 × 24 × 3600 × 1000, before running with executeWithCache. fetchVoucher also sends the hardware
 * serial, package name and device model. Results reach the listener through onCanFetchVoucher or
 * onGetVoucher.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.model.entity.wallet.CouponTicketInputInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 领券business
 */
public final class CouponTicketProcessor extends BaseProcessorV2<CouponTicketListener> {

    public CouponTicketProcessor(Context context) {
        super(context);
    }

    /**
     * 检查用户是否可以领取代金券
     */
    public final void checkCanFetchVoucher() {
        // The device ID read from this TelephonyManager both fills the request and is passed to
        // enableFileCache.
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        CouponTicketInputInfo helperInputInfo = new CouponTicketInputInfo();
        helperInputInfo.setDeviceId(telephonyManager.getDeviceId());
        // The tab index is sent as a decimal string, so index 2 becomes "2". The same index also
        // picks the cache name, so each tab gets its own cache entry.
        helperInputInfo.setP(String.valueOf(AppSettings.getTabIndex()));

        CanFetchTicketTask task = new CanFetchTicketTask(this);
        // 缓存一周
        task.enableFileCache("can_fetch_voucher/" + AppSettings.getTabIndex(),
                telephonyManager.getDeviceId(), 604800000L);
        task.executeWithCache(helperInputInfo);
    }

    /**
     * 领券
     */
    public final void fetchVoucher() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        CouponTicketInputInfo helperInputInfo = new CouponTicketInputInfo();
        helperInputInfo.setDeviceId(telephonyManager.getDeviceId());
        helperInputInfo.setP(String.valueOf(AppSettings.getTabIndex()));
        // Build.SERIAL exists from API level 9. Devices at level 8 or below, and those whose
        // serial StringUtils.isEmpty reports as empty, send "-" instead.
        if (Build.VERSION.SDK_INT > 8) {
            helperInputInfo.setSerialNum(StringUtils.isEmpty(Build.SERIAL) ? "-" : Build.SERIAL);
        } else {
            helperInputInfo.setSerialNum("-");
        }
        helperInputInfo.setPackageName(VeltezoApplication.getInstance().getPackageName());
        helperInputInfo.setModelType(Build.MODEL);

        CouponTicketTask task = new CouponTicketTask(this);
        // 缓存一周
        task.enableFileCache("fetch_voucher/" + AppSettings.getTabIndex(),
                telephonyManager.getDeviceId(), 604800000L);
        // The fetch_voucher/ name keeps this cache separate from the can_fetch_voucher/ one for
        // the same tab.
        task.executeWithCache(helperInputInfo);
    }
}
