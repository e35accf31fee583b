/*
 * Serializable wrapper around one int temporary order id, which reads 0 until setTmpOrderId is
 * called.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

import java.io.Serializable;

/**
 * 订单提交价格信息
 */
public class DiyOrderSubmitInfo implements Serializable{
    /**
     * 暂时订单id
     */
    private int tmpOrderId;

    public int getTmpOrderId() {
        return tmpOrderId;
    }

    public void setTmpOrderId(int tmpOrderId) {
        this.tmpOrderId = tmpOrderId;
    }
}
