package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.SignNoticeResponse;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Callback of sign notice.
 */
public interface SignNoticeListener {

    /**
     * load signed result data successfully.
     *
     * @param responseData response
     */
    void onLoadSuccess(SignNoticeResponse responseData);

    /**
     * load signed result data failed.
     *
     * @param error error
     */
    void onLoadFailed(HttpException error);
}
