/*
 * Abstract processor for product detail terms; subclasses implement load, which takes an untyped
 * input and reports to ProductDetailTermListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

public abstract class ProductDetailTermProcessor extends BaseProcessorV2<ProductDetailTermListener> {
    
    public ProductDetailTermProcessor(Context context) {
        super(context);
    }
    
    public abstract void load(Object inputInfo);
}
