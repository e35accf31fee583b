/*
 * Asks for the remaining stock of a limited-purchase product. LastMinuteDetailInputInfo is reused
 * as the request, since only a product id is set.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.promotiondetail.LastMinuteDetailInputInfo;

/**
 * 获取限购区剩余份数 处理类
 *
 */
public final class LeftCountProcessor extends BaseProcessorV2<LeftCountListener> {

    public LeftCountProcessor(Context context) {
        super(context);
    }

    /**
     * 请求加载限购区剩余份数
     *
     * @param productId 产品id
     * @return void
     */
    public final void requestLeftCount(int productId) {
        LastMinuteDetailInputInfo requestInfo = new LastMinuteDetailInputInfo();
        requestInfo.setProductId(productId);
        // Each call gets a new task, checked and executed like the other processors here.
        LeftCountTask task = new LeftCountTask(this);
        checkRestAsyncTask(task);
        task.execute(requestInfo);
    }
}
