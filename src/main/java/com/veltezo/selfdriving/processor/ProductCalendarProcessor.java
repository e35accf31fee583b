/*
 * Loads product calendar data through the generic load(Object) entry of its parent, sending the
 * request uncached through a new ProductCalendarTask.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.productdetail.ProductCalendarInputInfo;

/**
 * The type Product calendar processor.
 */
public final class ProductCalendarProcessor extends ProductDetailTermProcessor {
    public ProductCalendarProcessor(Context context) {
        super(context);
    }

    @Override
    public void load(Object data) {
        // Any other type, and null, fail the instanceof test and start no request.
        if(data instanceof ProductCalendarInputInfo){
            ProductCalendarInputInfo inputInfo = (ProductCalendarInputInfo) data;
            ProductCalendarTask task = new ProductCalendarTask(this);
            task.executeWithoutCache(inputInfo);
        }
    }
}
