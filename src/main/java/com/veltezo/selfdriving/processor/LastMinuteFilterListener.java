package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.promotion.LastMinuteFilterList;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 限购筛选回调接口
 *
 */
public interface LastMinuteFilterListener {

    /**
     * 限购筛选项加载成功回调
     *
     * @param lastMinuteFilterList LastMinuteFilterList
     */
    void onLastMinuteFilterListSuccess(LastMinuteFilterList lastMinuteFilterList);


    /**
     * 限购筛选项加载失败回调
     *
     * @param error 错误信息
     * @return void
     */
    void onLastMinuteFilterListFail(HttpException error);
}
