package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.productdetail.ProductDetailInputInfo;

/**
 * Base processor for loading product detail.
 *
 */
public abstract class ProductDetailProcessor extends BaseProcessorV2<ProductDetailListener> {
    /**
     * Subclasses decide how loadProductDetail runs. The listener also supplies the request URL
     * through getProductDetailRequestUrl.
     */
    public ProductDetailProcessor(Context context) {
        super(context);
    }

    /**
     * Load product detail.
     *
     * @param data the request input
     */
    public abstract void loadProductDetail(ProductDetailInputInfo data);
}
