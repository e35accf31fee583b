/*
 * Receives product detail or a failure signal, and also supplies an ApiUrl for product detail
 * requests.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.productdetail.ProductDetailBaseInfo;

public interface ProductDetailListener {
    void onProductDetailLoaded(ProductDetailBaseInfo data);
    void onProductDetailLoadedFail();
    ApiUrl getProductDetailRequestUrl();
}
