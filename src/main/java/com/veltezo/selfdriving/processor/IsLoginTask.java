/*
 * Checks the login state for IsLoginProcessor and passes the server's success flag to its
 * listener. A failed request reports false.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.CheckIsLoginInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * The function of check login state.
 */
public final class IsLoginTask extends BaseProcessorV2<IsLoginListener>.ProcessorTask<CheckIsLoginInputInfo, Boolean> {

    final IsLoginProcessor processor;

    /**
     * Constructor.
     */
    public IsLoginTask(IsLoginProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.CHECK_IS_LOGIN;
    }

    @Override
    protected final void requestCallback(Boolean data, boolean loadFromCache) {
        // The Boolean body is ignored and the answer is mSuccess. A not-logged-in reply never
        // reaches here, because the base class first handles it through onNotLogin.
        processor.mListener.isLogin(mSuccess);
    }

    @Override
    protected final void onError(HttpException error) {
        super.onError(error);
        processor.mListener.isLogin(false);
    }
}
