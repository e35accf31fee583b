package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.book.BookResultInfo;

/**
 *  提交订单接口
 *
 */
public interface BookListener {

    /**
     * 提交订单完成回调
     * @param success 是否成功
     * @param data 订单信息
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    void onBookFinished(boolean success, final BookResultInfo data, int errorCode, String errorMessage);
}
