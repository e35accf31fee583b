/*
 * Sends a one like: the listener is set at construction, and each sendOneLike call runs a new
 * OneLikeTask on the input through executeWithoutCache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.one.OneLikeInputInfo;

/**
 * one 喜欢请求加载
 *
 */
public final class OneLikeProcessor extends BaseProcessorV2<OneLikeListener> {

    public OneLikeProcessor(Context context, OneLikeListener callBackListener) {
        super(context);
        mListener = callBackListener;
    }

    public final void sendOneLike(OneLikeInputInfo inputInfo) {
        OneLikeTask dataLoader = new OneLikeTask(this);
        dataLoader.executeWithoutCache(inputInfo);
    }
}
