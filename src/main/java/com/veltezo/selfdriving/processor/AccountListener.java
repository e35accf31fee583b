package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.user.MyAccountInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 账户回调接口
 *
 */
public interface AccountListener {

    /**
     * 获取账户余额及抵用券成功回调
     *
     * @param info   MyAccountInfo
     */
    void onRetrieve(MyAccountInfo info);

    /**
     * 获取账户余额及抵用券失败回调
     *
     * @param error 错误信息
     * @return void
     */
    void onRetrieveFailed(HttpException error);

    /**
     * 自由行抵用券回调
     *
     * @param isSuccess 成功为true
     * @param amount    抵用券金额
     * @param errMsg    不成功时错误信息
     * @return void
     */
    void onCouponCharge(boolean isSuccess, int amount, String errMsg);

    /**
     * 跟团游抵用券回调
     *
     * @param isSuccess 成功为true
     * @param amount    抵用券金额
     * @param errMsg    不成功时错误信息
     * @return void
     */
    void onTravelCouponCharge(boolean isSuccess, int amount, String errMsg);
}
