package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.sso.SocialShareResponse;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 社交账户分享
 */
public interface SocialShareListener {

    /**
     * load share result data successfully.
     *
     * @param responseData response
     */
    void onLoadSuccess(SocialShareResponse responseData);

    /**
     * load share result data failed.
     *
     * @param error error
     */
    void onLoadFailed(HttpException error);
}
