/*
 * Result of a bind-and-login call: whether login succeeded, plus the user's name and phone in an
 * SSOUserInfor. The flag reads false and the info null until set.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOBindLoginResponse
{
    private boolean isSuccess;        //是否登录
    private SSOUserInfor loginInfo;   //用户信息

    public boolean getIsSuccess()
    {
        return isSuccess;
    }

    public SSOUserInfor getLoginInfo()
    {
        return loginInfo;
    }

    public void setIsSuccess(boolean isSuccess)
    {
        this.isSuccess = isSuccess;
    }

    public void setLoginInfo(SSOUserInfor loginInfo)
    {
        this.loginInfo = loginInfo;
    }
}
