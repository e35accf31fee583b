package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.destination.MainPageDesData;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 首页目的地数据回调接口
 *
 */
public interface DestinationMainPageListener {

    /**
     * 首页目的地数据加载回调
     *
     * @param destinationHotData DestinationHotData
     */
    void onDestinationLoaded(MainPageDesData destinationHotData);

    /**
     * 首页目的地数据失败回调
     *
     * @param error 错误信息
     */
    void onDestinationLoadedFailed(HttpException error);

}
