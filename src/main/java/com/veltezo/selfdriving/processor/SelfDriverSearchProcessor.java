package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchInputInfo;

/**
 * search self drive product list processor.
 */
public final class SelfDriverSearchProcessor extends BaseProcessorV2<SelfDriverSearchListener> {

    private String cacheKey;

    private String cacheCity;

    /**
     * Constructor.
     *
     * @param context Context of the app.
     */
    public SelfDriverSearchProcessor(Context context) {
        // mListener is not assigned here. Set it before search(), because SelfDriverSearchTask
        // calls it without a null check.
        super(context);
    }

    /**
     * search product list according to input info.
     *
     * @param info        Search input info.
     * @param enableCache whether to enable the file cache
     */
    public void search(SelfDriverSearchInputInfo info, boolean enableCache) {
        SelfDriverSearchTask task = new SelfDriverSearchTask(this);
        if (enableCache) {
            // This uses the start city, where SearchProcessor uses the depart city.
            cacheCity = info.getStartCity();
            // Example: product type 2 and classification 5 give "destination/t2/5", the same
            // format SearchProcessor uses.
            cacheKey = "destination/t" + info.getProductType() + "/" + info.getClassificationId();
            // The file cache lives seven days: 1000 * 60 * 60 * 24 * 7 = 604800000 ms.
            task.enableFileCache(cacheKey, cacheCity, 1000l * 60 * 60 * 24 * 7);
        }
        task.executeWithCache(info);
    }
}
