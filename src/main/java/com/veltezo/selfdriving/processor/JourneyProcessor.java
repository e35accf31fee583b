/*
 * Starts product journey requests, either the whole list for one product or a single journey, each
 * through its own task. Both requests enable a week-long file cache in the product_journey group.
 * A list is keyed by the product id alone, and a single journey adds its letter to the id.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.journey.JourneyInputInfo;
import com.veltezo.selfdriving.model.entity.journey.MultiJourneyInputInfo;

/**
 * product journey processor
 *
 */
public final class JourneyProcessor extends BaseProcessorV2<ProductJourneyListener> {
    public JourneyProcessor(Context context) {
        super(context);
    }

    public void loadMultiJourney(int productId) {
        MultiJourneyInputInfo inputInfo = new MultiJourneyInputInfo();
        inputInfo.setProductId(productId);

        MultiJourneyTask task = new MultiJourneyTask(this);
        // cached for one week
        task.enableFileCache("product_journey", inputInfo.getProductId() + "", 604800000L);
        task.executeWithCache(inputInfo);
    }

    public void loadJourney(JourneyInputInfo inputInfo) {
        ProductJourneyTask task = new ProductJourneyTask(this);
        // The key is the product id followed by the letter, so 42 and B give 42B; 604800000 ms is
        // 7 × 86,400,000 ms.
        task.enableFileCache("product_journey", String.valueOf(inputInfo.getProductId()) + inputInfo.getLetter(), 604800000L);
        task.executeWithCache(inputInfo);
    }
}
