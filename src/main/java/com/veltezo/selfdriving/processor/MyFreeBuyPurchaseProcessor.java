/*
 * Loads the user's free-buy purchase list through FreeBuyPurchaseTask with a file cache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.freebuy.MyFreeBuyPurchaseInputInfo;

/**
 * 我的自由购购买记录Processor
 *
 */

public final class MyFreeBuyPurchaseProcessor extends BaseProcessorV2<PurchaseLoadListener> {
    public MyFreeBuyPurchaseProcessor(Context context) {
        super(context);
    }

    /**
     * 请求加载购买列表
     *
     * @param freeBuyPurchaseInputInfo 请求参数
     */
    public final void loadMyPurchase(MyFreeBuyPurchaseInputInfo freeBuyPurchaseInputInfo) {
        FreeBuyPurchaseTask task = new FreeBuyPurchaseTask(this);
        // Both cache names are fixed strings, so every input shares one name. The int part 7 * 24
        // * 60 * 60 = 604,800 is widened by * 1000L to 604,800,000, the milliseconds in a week.
        task.enableFileCache("my_purchase", "my_purchase", 7 * 24 * 60 * 60 * 1000L);
        task.executeWithCache(freeBuyPurchaseInputInfo);
    }

}
