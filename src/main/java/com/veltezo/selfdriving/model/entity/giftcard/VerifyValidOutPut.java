/*
 * Has the same shape as SendValidCodeOutPut: a success flag that defaults to false and a failedMsg
 * string, read through getSuccess and getFailedMsg.
 */
package com.veltezo.selfdriving.model.entity.giftcard;

public class VerifyValidOutPut{/*提交绑定电话的信息*/
    private boolean success;
    private String failedMsg; //具体提示信息

    public String getFailedMsg() {
        return failedMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
