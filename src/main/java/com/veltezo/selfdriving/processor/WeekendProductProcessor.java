/*
 * Loads the weekend-trip product list. The constructor stores the listener. Each loadProducts call
 * runs a new WeekendProductTask with the given input through executeWithoutCache, and results and
 * failures arrive on that listener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.weekend.WeekendProductListInputInfo;

/**
 * 周末游产品列表集合Processor。
 */
public final class WeekendProductProcessor extends BaseProcessorV2<WeekendProductListener> {

    public WeekendProductProcessor(Context context, WeekendProductListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * 获取周末游产品集合。
     */
    public final void loadProducts(WeekendProductListInputInfo productListInputInfo) {
        WeekendProductTask task = new WeekendProductTask(this);
        task.executeWithoutCache(productListInputInfo);
    }
}
