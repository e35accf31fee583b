/*
 * Request body sent after a QR code is scanned: the scanned code string and the session id. It
 * does no processing of either, and both stay null until set.
 */
package com.veltezo.groupchat.model;

/**
 * 扫描二维码后请求的json对象
 * 
 */

public class JoinGroupInputInfo
{
    private String qrCodeString;
    
    private String sessionID;
    
    public String getQrCodeString()
    {
        return qrCodeString;
    }
    
    public String getSessionID()
    {
        return sessionID;
    }
    
    public void setQrCodeString(String qrCodeString)
    {
        this.qrCodeString = qrCodeString;
    }
    
    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }
    
}
