/*
 * Result of a code check: an int result code plus user info. The code reads 0 and the info null
 * until set, and this class gives no meaning to the code's values.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOCheckValidateCodeResponse {
    private int resultCode;              //返回码
    private SSOUserInfor loginInfo;      //用户信息

    public SSOUserInfor getLoginInfo() {
        return loginInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setLoginInfo(SSOUserInfor loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
