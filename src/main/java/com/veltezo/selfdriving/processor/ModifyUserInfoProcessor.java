/*
 * Sends a user info update, with a request typed only as Object, by running a new
 * ModifyUserInfoTask directly.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

/**
 * 修改当前用户信息
 *
 */
public final class ModifyUserInfoProcessor extends BaseProcessorV2<ModifyUserInfoListener> {


    public ModifyUserInfoProcessor(Context context) {
        super(context);
    }

    /**
     * 修改用户信息
     *
     * @param modifyUserInfoInputInfo 请求参数
     */
    public final void modifyUserInfo(Object modifyUserInfoInputInfo) {
        new ModifyUserInfoTask(this).execute(modifyUserInfoInputInfo);
    }
}
