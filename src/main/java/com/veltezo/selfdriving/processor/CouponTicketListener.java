package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.wallet.CanFetchTicket;
import com.veltezo.selfdriving.model.entity.wallet.CouponTicketData;

/**
 * 领券回调接口
 */
public interface CouponTicketListener {
    /**
     * 可领代金券查询回调
     * @param canFetchVoucher 是否可以领取代金券
     * @param isCacheData 是否为缓存数据
     */
    void onCanFetchVoucher(CanFetchTicket canFetchVoucher, boolean isCacheData);

    /**
     * 领取代金券回调
     * @param couponTicketData 代金券信息
     * @param success 领取代金券成功
     * @param voucherErrorMsg 领取代金券错误信息(后台提供)
     */
    void onGetVoucher(CouponTicketData couponTicketData, boolean success, String voucherErrorMsg);
}
