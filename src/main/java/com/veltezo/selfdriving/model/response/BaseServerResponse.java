package com.veltezo.selfdriving.model.response;

/**
 * The envelope of every app server reply: {"success","errorCode","msg","data"}. data stays untyped
 * (object, list, string, number, boolean or null) until the task converts it to its own type.
 */
public class BaseServerResponse {

    private boolean success;

    private int errorCode;

    private String msg;

    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseServerResponse{success=" + success + ", errorCode=" + errorCode + ", msg=" + msg
                + ", data=" + data + "}";
    }
}
