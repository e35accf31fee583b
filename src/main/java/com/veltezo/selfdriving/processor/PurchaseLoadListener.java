/*
 * Receives free-buy purchase data; null signals a failed load.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.freebuy.MyFreeBuyPurchaseData;

public interface PurchaseLoadListener {
    void onPurchaseLoaded(MyFreeBuyPurchaseData data);
}
