/*
 * Reply to a phone check: whether the number is already in use, and whether a verification code
 * was sent to it. Both flags read false until set.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOValidateMobileResponse
{
    private boolean isUsed;              //是否使用 true:是 false:否

    private boolean isSendSms;           //校验码是否发送手机 true:是 false:否

    public boolean getIsSendSms()
    {
        return isSendSms;
    }

    public boolean getIsUsed()
    {
        return isUsed;
    }

    public void setIsSendSms(boolean isSendSms)
    {
        this.isSendSms = isSendSms;
    }

    public void setIsUsed(boolean isUsed)
    {
        this.isUsed = isUsed;
    }
}
