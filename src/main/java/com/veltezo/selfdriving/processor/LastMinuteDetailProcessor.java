/*
 * Requests the detail of one limited-purchase product by its id; the result goes to a
 * LastMinuteDetailCallback.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.promotiondetail.LastMinuteDetailInputInfo;

/**
 * 限购详情处理类
 *
 */
public final class LastMinuteDetailProcessor extends BaseProcessorV2<LastMinuteDetailCallback> {

    public LastMinuteDetailProcessor(Context context) {
        super(context);
    }

    /**
     * 请求加载限购产品详情
     *
     * @param productId 产品id
     */
    public final void requestLastMinuteDetail(int productId) {
        // Only the product id is set on the input before the task is checked and executed.
        LastMinuteDetailInputInfo inputInfo = new LastMinuteDetailInputInfo();
        inputInfo.setProductId(productId);
        LastMinuteDetailTask timeTask = new LastMinuteDetailTask(this);
        checkRestAsyncTask(timeTask);
        timeTask.execute(inputInfo);
    }
}
