/*
 * Request carrying a scanned QR code string and the user's session token for a check.
 */
package com.veltezo.groupchat.model;

public class CheckQRCodeRequestInfo
{
    /**
     * 二维码
     */
    private String qrCodeString;
    
    /** 用户令牌 */
    private String sessionId;

    public String getQrCodeString()
    {
	return qrCodeString;
    }

    /**
     * The accessor pair is spelled SessionID while the field is sessionId.
     */
    public String getSessionID()
    {
	return sessionId;
    }

    public void setQrCodeString(String qrCodeString)
    {
	this.qrCodeString = qrCodeString;
    }

    public void setSessionID(String sessionID)
    {
	sessionId = sessionID;
    }

}
