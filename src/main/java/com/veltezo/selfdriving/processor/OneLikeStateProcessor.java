/*
 * Loads a one like state: the listener is fixed at construction, and each loadOneLikeState call
 * runs a new OneLikeStateTask through executeWithoutCache, using the same OneLikeInputInfo type as
 * the like request.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.one.OneLikeInputInfo;

/**
 * 加载one喜欢状态请求
 */
public final class OneLikeStateProcessor extends BaseProcessorV2<OneLikeStateListener> {

    public OneLikeStateProcessor(Context context, OneLikeStateListener callBackListener) {
        super(context);
        mListener = callBackListener;
    }

    /**
     * 加载one喜欢状态
     */
    public final void loadOneLikeState(OneLikeInputInfo inputInfo) {
        OneLikeStateTask dataLoader = new OneLikeStateTask(this);
        dataLoader.executeWithoutCache(inputInfo);
    }
}
