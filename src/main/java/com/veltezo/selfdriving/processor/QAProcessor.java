/*
 * Loads Q&A data for a product; when isCache is true, file caching is also enabled with the
 * product id as the key.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.qaonline.QAInputInfo;

public final class QAProcessor extends BaseProcessorV2<QAListener> {
    public QAProcessor(Context context) {
        super(context);
    }

    public final void loadQA(QAInputInfo info, boolean isCache) {
        QATask task = new QATask(this);
        if (isCache) {
            // cache for 7 days
            task.enableFileCache("departure", String.valueOf(info.getProductId()),
                    604800000L);
        }
        // executeWithCache is used even when isCache is false; the only difference is whether
        // enableFileCache was called.
        task.executeWithCache(info);
    }
}
