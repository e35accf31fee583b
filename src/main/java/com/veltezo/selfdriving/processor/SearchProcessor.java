package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.search.SearchInputInfo;

/**
 * Search product list processor.
 */
public final class SearchProcessor extends BaseProcessorV2<SearchListener> {

    private String cacheKey;

    private String cacheCity;

    /**
     * Constructor.
     *
     * @param context  Context of the app.
     */
    public SearchProcessor(Context context) {
        // mListener is not assigned here. It must be set before search(), because SearchTask calls
        // it without a null check.
        super(context);
    }

    /**
     * Search product list according to input info.
     *
     * @param info Search input info.
     */
    public void search(SearchInputInfo info, boolean enableCache) {
        SearchTask task = new SearchTask(this);
        if (enableCache) {
            cacheCity = info.getDepartCity();
            // Example: product type 2 and classification 5 give "destination/t2/5". The depart
            // city is passed separately.
            cacheKey = "destination/t" + info.getProductType() +
                    "/" + info.getClassificationId();
            // The cache lifetime is 1000 * 60 * 60 * 24 * 7 = 604800000 ms, which is seven days.
            task.enableFileCache(cacheKey, cacheCity,
                    1000l * 60 * 60 * 24 * 7);
        }
        // This runs even when enableCache is false. In that case the file cache is simply never
        // configured on the task.
        task.executeWithCache(info);
    }
}
