/*
 * Callbacks for a product detail term load: a result object, or a failure with no details.
 */
package com.veltezo.selfdriving.processor;

public interface ProductDetailTermListener {
    
    void onProductDetailTermLoaded(Object result);
    
    void onProductDetailTermLoadedFail();
}
