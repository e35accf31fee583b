/*
 * Outcome of a password change as an int result code plus a tip string; the code reads 0 until
 * setResult is called.
 */
package com.veltezo.selfdriving.model.entity.password;

public class ChangePasswordResponse {
    private int result;
    private String tip;

    public int getResult() {
        return result;
    }

    public String getTip() {
        return tip;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
