/*
 * Result of confirming an SMS code. isValid defaults to false, so an unpopulated reply reads as a
 * failed check.
 */
package com.veltezo.selfdriving.model.entity.book;

public class VerificationCodeConfirmData {
    /**
     * true:验证码校验成功 false:验证码校验失败
     */
    private boolean isValid;

    public boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }
}
