package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.home.HomeRecommendData;

/**
 * 首页推荐数据加载回调
 *
 */
public interface HomeRecommendListener {

    /**
     * 首页推荐数据加载回调
     *
     * @param data HomeRecommendData
     */
    void onHomeRecommendLoaded(HomeRecommendData data);

    /**
     * 首页推荐数据加载失败回调
     */
    void onHomeRecommendFailed();
}
