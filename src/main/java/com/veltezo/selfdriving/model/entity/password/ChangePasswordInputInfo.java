/*
 * Carries the three strings a password change request needs: the new password, the original one
 * and a session ID. The accessors do no checking, so equal, empty or null values pass through
 * unchanged.
 */
package com.veltezo.selfdriving.model.entity.password;

public class ChangePasswordInputInfo {
    private String newPassword;
    private String originalPassword;
    private String sessionID;

    public String getNewPassword() {
        return newPassword;
    }

    public String getOriginalPassword() {
        return originalPassword;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
