package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.promotiondetail.LastMinuteDetailInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 限购產品詳情回調接口
 *
 */
public interface LastMinuteDetailCallback {

    /**
     * 限購產品詳情加載回調
     *
     * @param lastMinuteDetailInfo LastMinuteDetailInfo
     */
    void onLastMinuteDetailLoaded(LastMinuteDetailInfo lastMinuteDetailInfo);

    /**
     * 限購產品詳情加載失敗回調
     *
     * @param error 错误信息
     */
    void onLastMinuteLoadFailed(HttpException error);

}
