/*
 * Result of a QR code check: an int result code, the group name and an error description.
 */
package com.veltezo.groupchat.model;

/**
 * 检测二维码接口返回信息
 */
public class CheckQRCodeResponse
{
    /**
     * 返回错误码
     * */
    private int resultCode;

    /*
     * 群组名称
     * */
    private String groupName;

    /*
     * 错误描述
     * */
    private String errorMsg;

    public String getErrorMsg()
    {
	return errorMsg;
    }

    public String getGroupName()
    {
	return groupName;
    }

    /**
     * Returns 0 if setResultCode was never called; this class does not define which codes mean
     * success.
     */
    public int getResultCode()
    {
	return resultCode;
    }

    public void setErrorMsg(String errorMsg)
    {
	this.errorMsg = errorMsg;
    }

    public void setGroupName(String groupName)
    {
	this.groupName = groupName;
    }

    public void setResultCode(int resultCode)
    {
	this.resultCode = resultCode;
    }

}
