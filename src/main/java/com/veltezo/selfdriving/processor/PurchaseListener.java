/*
 * Receives the purchase product list on success, or the HttpException that ended the request on
 * failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.purchaseproduct.PurchaseProductList;
import com.veltezo.selfdriving.net.error.HttpException;

public interface PurchaseListener {

    void onPurchaseLoaded(PurchaseProductList result);

    void onPurchaseLoadFailed(HttpException exception);
}
