/*
 * Result of a request to cancel or refund a gift card order: whether it succeeded, which action it
 * was, the order's new state code and text, and an error message.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 礼品卡订单申请取消/退款结果数据
 */
public class GiftCardOrderActionData {
    /**
     * Defaults to false, so an instance that was never filled in reads as a failed request.
     * getSuccess uses the get prefix rather than is.
     */
    private boolean success;// 申请结果

    private int actionType;// 操作类型

    /**
     * The numeric new state, with newStateDesc as its text; the two are set separately.
     */
    private int newState;// 订单新状态

    private String newStateDesc;// 订单新状态描述

    private String errorMsg;// 错误消息描述

    public int getActionType() {
        return actionType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getNewState() {
        return newState;
    }

    public String getNewStateDesc() {
        return newStateDesc;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setNewState(int newState) {
        this.newState = newState;
    }

    public void setNewStateDesc(String newStateDesc) {
        this.newStateDesc = newStateDesc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
