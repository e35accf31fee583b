package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.search.KeywordRelatedOutput;

/*
 * 关键词搜索联想
 *
 */
public interface KeywordRelatedListener {

    /**
     * 搜索联想加载回调
     *
     * @param output KeywordRelatedOutput
     */
    void onKeywordRelatedLoaded(KeywordRelatedOutput output);
}
