/*
 * Describes one selectable insurance option: id, title, caption and validity text, a per-person
 * price and a total price, a selection flag, and a detail URL with a flag for showing it. Prices
 * are float fields. Nothing here derives totalPrice from price, so the two values are only as
 * consistent as whoever sets both.
 */
package com.veltezo.selfdriving.model.entity.nearby;

import java.io.Serializable;

public class NearbyOrderInsuranceInfo implements Serializable {

    /**
     * 保险ID
     */
    private int insuranceId;

    /**
     * 个人价格
     */
    private float price;

    /**
     * 保险名称
     */
    private String title;

    /**
     * 标题
     */
    private String caption;

    /**
     * The validity period is kept as an unparsed string.
     */
    private String validTime;

    /**
     * 保险总价
     */
    private float totalPrice;

    /**
     * 是否选中
     */
    private boolean isSelect;

    /**
     * 保险明细地址
     */
    private String detailUrl;

    /**
     * 是否展示详情
     */
    private boolean showDetail;

    public String getCaption() {
        return caption;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public float getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getValidTime() {
        return validTime;
    }

    /**
     * Uses the standard is prefix, unlike getIsSelect. Bean-style tools therefore see this
     * property as showDetail but the selection flag as isSelect.
     */
    public boolean isShowDetail() {
        return showDetail;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

}
