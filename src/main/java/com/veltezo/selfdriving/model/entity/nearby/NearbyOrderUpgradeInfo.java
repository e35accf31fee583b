/*
 * Describes one selectable upgrade option. It holds per-adult, per-child and single-room price
 * differences, the upgrade total and total room difference, a description and title, selection,
 * upgrade and prepay flags, and a list of NearbyAccomodationInfo room choices. Each price is
 * stored as given and nothing is computed, so totalPrice is not kept in step with adultPrice or
 * childPrice by this code. The room list is stored and returned by reference, so a change made
 * through either side shows up in the other.
 */
package com.veltezo.selfdriving.model.entity.nearby;

import java.io.Serializable;
import java.util.List;

public class NearbyOrderUpgradeInfo implements Serializable {

    /**
     * 升级ID
     */
    private int upgradeId;

    /**
     * 成人差价
     */
    private float adultPrice;

    /**
     * 儿童差价
     */
    private float childPrice;

    /**
     * 住宿差价
     */
    private float singleRoomPrice;

    /**
     * 升级总价
     */
    private float totalPrice;

    /**
     * 总的住宿差价
     */
    private float totalSingleRoomPrice;

    /**
     * 描述信息
     */
    private String desc;

    /**
     * 是否选中
     */
    private boolean isSelect;

    /**
     * 是否升级
     */
    private boolean isUpgrade;

    /**
     * Defaults to false. Its getter is getIsSingleRoomPrepay but its setter is
     * setSingleRoomPrepay, so callers and name-based mappers must use exactly those names.
     */
    private boolean isSingleRoomPrepay;

    /**
     * 标题
     */
    private String title;

    /**
     * 住宿集合
     */
    private List<NearbyAccomodationInfo> singleRoomList;

    public float getAdultPrice() {
        return adultPrice;
    }

    public float getChildPrice() {
        return childPrice;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public boolean getIsSingleRoomPrepay() {
        return isSingleRoomPrepay;
    }

    public boolean getIsUpgrade() {
        return isUpgrade;
    }

    /**
     * Returns the stored list itself, or null if setSingleRoomList was never called.
     */
    public List<NearbyAccomodationInfo> getSingleRoomList() {
        return singleRoomList;
    }

    public float getSingleRoomPrice() {
        return singleRoomPrice;
    }

    public String getTitle() {
        return title;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getTotalSingleRoomPrice() {
        return totalSingleRoomPrice;
    }

    public int getUpgradeId() {
        return upgradeId;
    }

    public void setAdultPrice(float adultPrice) {
        this.adultPrice = adultPrice;
    }

    public void setChildPrice(float childPrice) {
        this.childPrice = childPrice;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsUpgrade(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    /**
     * Keeps the passed list without copying it, so an empty list and null remain distinct.
     */
    public void setSingleRoomList(List<NearbyAccomodationInfo> singleRoomList) {
        this.singleRoomList = singleRoomList;
    }

    public void setSingleRoomPrepay(boolean isSingleRoomPrepay) {
        this.isSingleRoomPrepay = isSingleRoomPrepay;
    }

    public void setSingleRoomPrice(float singleRoomPrice) {
        this.singleRoomPrice = singleRoomPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalSingleRoomPrice(float totalSingleRoomPrice) {
        this.totalSingleRoomPrice = totalSingleRoomPrice;
    }

    public void setUpgradeId(int upgradeId) {
        this.upgradeId = upgradeId;
    }

}
