/*
 * Submits a phone number change request built by the caller. ModifyPhoneNumTask reports the
 * outcome to the ModifyPhoneNumListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.user.ModifyPhoneNumInputInfo;

/**
 * 修改手机号码接口类
 *
 */
public final class ModifyPhoneNumProcessor extends BaseProcessorV2<ModifyPhoneNumListener> {

    public ModifyPhoneNumProcessor(Context context) {
        super(context);
    }

    /**
     * 修改手机号码
     *
     * @param modifyPhoneNumInputInfo ModifyPhoneNumInputInfo
     */
    public final void modifyPhoneNum(ModifyPhoneNumInputInfo modifyPhoneNumInputInfo) {
        // Each call creates a fresh task that goes through checkRestAsyncTask before execute.
        ModifyPhoneNumTask modifyPhoneNumTask = new ModifyPhoneNumTask(this);
        checkRestAsyncTask(modifyPhoneNumTask);
        modifyPhoneNumTask.execute(modifyPhoneNumInputInfo);
    }
}
