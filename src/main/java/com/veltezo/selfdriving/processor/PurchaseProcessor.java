/*
 * Starts one purchase product request per call, with no cache, and reports to a PurchaseListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.purchaseproduct.PurchaseProductInputInfo;

public final class PurchaseProcessor extends BaseProcessorV2<PurchaseListener> {
    public PurchaseProcessor(Context context) {
        super(context);
    }

    public final void loadPurchaseProducts(PurchaseProductInputInfo inputInfo) {
        // A new task is created on each call, so overlapping calls run as separate requests.
        PurchaseProductTask task = new PurchaseProductTask(this);
        task.executeWithoutCache(inputInfo);
    }

}
