/*
 * Loads MyAccountInfo from ApiUrl.MY_ACCOUNT for AccountCouponProcessor. Either the account data
 * or the HttpException goes to its AccountListener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.MyAccountInfo;
import com.veltezo.selfdriving.model.entity.user.MyAccountInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 获取当前账户余额Task
 *
 */
public final class RetrieveAccountTask extends BaseProcessorV2<AccountListener>.ProcessorTask<MyAccountInputInfo, MyAccountInfo> {
    /**
     * 抵用券Processor
     */
    final AccountCouponProcessor processor;

    /**
     * 构造方法
     */
    protected RetrieveAccountTask(final AccountCouponProcessor processor) {
        // Binds this inner task to the processor as its enclosing instance and keeps it typed for
        // listener access.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.MY_ACCOUNT;
    }

    @Override
    protected final void onError(HttpException error) {
        super.onError(error);
        // Called after the base error handling, with the same exception.
        processor.mListener.onRetrieveFailed(error);
    }

    @Override
    protected final void requestCallback(MyAccountInfo accountInfo, boolean fromCache) {
        processor.mListener.onRetrieve(accountInfo);
    }
}
