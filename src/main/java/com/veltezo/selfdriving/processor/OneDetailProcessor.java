/*
 * Loads one detail through a file-cached task: each call keys the cache entry by the input's
 * getOneDate value, keeps it 604800000 ms, and runs executeWithCache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.one.OneDetailInputInfo;

/**
 * one 详情
 *
 */
public final class OneDetailProcessor extends BaseProcessorV2<OneDetailListener> {

    public OneDetailProcessor(Context context) {
        super(context);
    }
    
    public final void loadOneDetail(OneDetailInputInfo inputInfo) {
        // inputInfo must be non-null, since its date is read for the cache key.
        OneDetailTask dataLoader = new OneDetailTask(this);
        // 缓存时间7天
        dataLoader.enableFileCache("one_detail", inputInfo.getOneDate(), 604800000L);	
        dataLoader.executeWithCache(inputInfo);
    }
}
