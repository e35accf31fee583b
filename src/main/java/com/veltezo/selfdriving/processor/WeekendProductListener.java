package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.weekend.WeekendProductListInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 周末游产品集合回调
 */
public interface WeekendProductListener {
    /**
     * 周末游产品集合加载回调
     * @param productListInfo 周末游产品集合
     */
    void onWeekendProductLoaded(WeekendProductListInfo productListInfo);

    /**
     * 周末游产品集合加载失败回调
     * @param error 错误信息
     */
    void onWeekendProductLoadFailed(HttpException error);
}
