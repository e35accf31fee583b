package com.veltezo.selfdriving.model.entity.wallet;

/**
 * Request body of the voucher services. p is the tab index as a string. The serial number, package
 * name and model are sent only when a voucher is fetched.
 */
public class CouponTicketInputInfo {

    private String deviceId;
    private String p;
    private String serialNum;
    private String packageName;
    private String modelType;

    public String getDeviceId() {
        return deviceId;
    }

    public String getP() {
        return p;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getModelType() {
        return modelType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }
}
