/*
 * Receives the hot search keywords loaded by HotSearchTask.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.search.HotSearchResponseData;

/**
 * 热门搜索服务回调接口
 */
public interface HotSearchListener {
    void onHotSearchLoaded(HotSearchResponseData data);
}
