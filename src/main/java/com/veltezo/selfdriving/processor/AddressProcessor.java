/*
 * Builds a new AddressTask for each load and runs it on the given input; results reach mListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.user.GetAddressInputInfo;

/**
 * 获取收货地址基本信息
 */
public final class AddressProcessor extends BaseProcessorV2<AddressListener> {

    /**
     * No listener is set here; AddressTask calls mListener unguarded, so assign it before loading.
     */
    public AddressProcessor(Context context) {
        super(context);
    }

    public final void loadAddressInfo(GetAddressInputInfo inputInfo) {
        AddressTask task;
        task = new AddressTask(this);
        checkRestAsyncTask(task);
        task.execute(inputInfo);
    }

}
