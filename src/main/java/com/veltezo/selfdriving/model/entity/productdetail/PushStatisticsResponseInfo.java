/*
 * Wraps the single success flag of a push statistics response. It reads false until
 * setSuccess(true) is called.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

/**
 * 用于统计推送的返回值对象
 */
public class PushStatisticsResponseInfo {

    /**
     * 记录是否成功
     */
    private boolean success;

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
