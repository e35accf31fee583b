/*
 * Request to check a phone number for the given login session. It has the same two string fields
 * as SSOResendValidateCodeRequest, and both are passed through unchanged.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOValidateMobileRequest
{
    private String sessionID;        //登录返回sessionID
    private String phoneNumber;       //手机号码

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }
}
