/*
 * Builds one analytics request from client and device type codes, an action code and a token. It
 * carries optional nested search and payment details, and none of the int codes are given meanings
 * or checked here.
 */
package com.veltezo.selfdriving.model.entity.analytic;

public class AnalyticRequest {

    private int clientType;
    private int deviceType;
    private int action;
    private String token;
    /**
     * searchInfo and paymentInfo are independent and both null by default; nothing here stops
     * both, or neither, being set for a given action.
     */
    private SearchAnalyticInfo searchInfo;
    private PaymentAnalyticInfo paymentInfo;

    public int getAction() {
        return action;
    }

    public int getClientType() {
        return clientType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public PaymentAnalyticInfo getPaymentInfo() {
        return paymentInfo;
    }

    public SearchAnalyticInfo getSearchInfo() {
        return searchInfo;
    }

    public String getToken() {
        return token;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setPaymentInfo(PaymentAnalyticInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setSearchInfo(SearchAnalyticInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
