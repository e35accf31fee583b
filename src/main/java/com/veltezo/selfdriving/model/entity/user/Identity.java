/*
 * Device and client identity sent when a session is created, nested as the parameters of
 * SessionInputInfo. Plain fields hold the partner, the device code, the create time, the client
 * version, channel data and a token. apiType, clientType and deviceType get their starting values
 * from field initializers.
 */
package com.veltezo.selfdriving.model.entity.user;

import java.util.Date;

/**
 * 创建session请求体数据模型
 * 
 */

public class Identity {
    /**
     * 所属partner
     */
    private int partner;

    /**
     * 唯一识别码
     */
    private String imei;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 客户端版本号
     */
    private String version;

    /**
     * 渠道号
     */
    private String sid;

    /**
     * 渠道英文代号
     */
    private String lg;

    /**
     * 身份验证token
     */
    private String token;
    /**
     * 接口类型，默认为1
     */
    private int apiType = 1;
    /**
     * 客户端类型，默认为23
     */
    private int clientType = 23;
    /**
     * 设备类型，默认为1
     */
    private int deviceType = 1;

    /**
     * The initializers for apiType, clientType and deviceType run in every constructor call, so a
     * freshly built instance already carries them; only the matching setter replaces them.
     */
    public int getApiType() {
        return apiType;
    }

    public int getClientType() {
        return clientType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getImei() {
        return imei;
    }

    public String getLg() {
        return lg;
    }

    public int getPartner() {
        return partner;
    }

    public String getSid() {
        return sid;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    /**
     * The Date is stored by reference, not copied, so changing it after this call also changes
     * this instance's createTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }

    /**
     * partner is a primitive int, so an Identity whose partner was never set sends 0 rather than
     * an absent value.
     */
    public void setPartner(int partner) {
        this.partner = partner;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
