/*
 * Processor whose listener UserIdentityTask reports to; it has only a constructor and starts no
 * request.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取用户身份
 */
public final class UserIdentityProcessor extends BaseProcessorV2<UserIdentityCallback> {

    public UserIdentityProcessor(Context context) {
        super(context);
    }

}
