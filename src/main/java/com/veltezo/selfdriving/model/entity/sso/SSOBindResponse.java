/*
 * Result of a bind call: whether the account is now bound, plus the user info from login. The flag
 * reads false and the info null until set.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOBindResponse
{
    private boolean isBinded;          //是否绑定
    private SSOUserInfor loginInfo;    //登录返回用户信息

    public boolean getIsBinded()
    {
        return isBinded;
    }

    public SSOUserInfor getLoginInfo()
    {
        return loginInfo;
    }

    public void setIsBinded(boolean isBinded)
    {
        this.isBinded = isBinded;
    }

    public void setLoginInfo(SSOUserInfor loginInfo)
    {
        this.loginInfo = loginInfo;
    }
}
