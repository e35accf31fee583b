/*
 * Carries the inputs for submitting a signature: session id, int order id, a mail address, a list
 * of option strings and a checked flag.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.util.List;

public class SubmitSignRequest {

    private String sessionID;

    private int orderId;

    private String mail;

    private List<String> option;

    private boolean checked;

    public String getMail() {
        return mail;
    }

    /**
     * Returns the stored option list itself, so changes through it show up here; null until set.
     */
    public List<String> getOption() {
        return option;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getSessionID() {
        return sessionID;
    }

    /**
     * checked is false until set.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setOption(List<String> option) {
        this.option = option;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
