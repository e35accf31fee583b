/*
 * Builds a hot search request for the default start city and a product type, then loads it through
 * a file cache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.search.HotSearchRequest;
import com.veltezo.selfdriving.session.AppSettings;

public final class HotSearchProcessor extends BaseProcessorV2<HotSearchListener> {

    public HotSearchProcessor(Context context) {
        super(context);
    }

    public final void loadHotSearch(int productType) {
        HotSearchRequest request = new HotSearchRequest();
        request.setStartCity(AppSettings.getDefaultCityCode());
        request.setProductType(productType);
        HotSearchTask task = new HotSearchTask(this);
        // Each product type gets its own key, so results for one type never answer another; type
        // 3, for example, uses "hot_search_keywordv400_3".
        task.enableFileCache("hot_search", "hot_search_keywordv400_" + productType, 86400000L, true);
        task.executeWithCache(request);
    }
}
