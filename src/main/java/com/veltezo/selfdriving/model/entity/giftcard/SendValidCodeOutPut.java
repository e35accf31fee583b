/*
 * The result of a send-code request: a success flag that defaults to false, and a failure message.
 * The flag is read with getSuccess, not isSuccess.
 */
package com.veltezo.selfdriving.model.entity.giftcard;

public class SendValidCodeOutPut {
    private boolean success;

    private String failedMsg;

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
