/*
 * Describes a push message: its info type, title, page number (oid), two category ids and an
 * optional URL. The field initialisers set infoType to 0, pId and pType to -1, and url to null, so
 * an unset category id reads as -1 rather than 0.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

/**
 * 推送产品的类型对象
 */
public class PushTypeInfo {

    /**
     * 推送消息类型
     */
    private int infoType = 0;

    /**
     * 标题
     */
    private String title;

    /**
     * 推送页码
     */
    private int oid;

    /**
     * 二级分类id
     */
    private int pId = -1;

    /**
     * 推送分类id
     */
    private int pType = -1;

    /**
     * spa推送的url
     */
    private String url = null;

    public int getInfoType() {
        return this.infoType;
    }

    public int getOid() {
        return this.oid;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns -1 until setpId is called, so an id that was never set can be told apart from an id
     * of 0.
     */
    public int getpId() {
        return pId;
    }

    public int getpType() {
        return pType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }
}
