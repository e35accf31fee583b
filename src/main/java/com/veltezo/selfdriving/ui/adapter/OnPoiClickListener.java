package com.veltezo.selfdriving.ui.adapter;

import com.veltezo.selfdriving.model.entity.search.KeywordRelatedPoiInfo;

/**
 * A listener use on poi item click
 */
public interface OnPoiClickListener {
    /**
     * On poi item click
     *
     * @param poiInfo The click poi info
     */
    void onPoiClick(KeywordRelatedPoiInfo poiInfo);
}
