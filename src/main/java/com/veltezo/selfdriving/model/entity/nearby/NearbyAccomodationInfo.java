/*
 * Describes one selectable accommodation option by id and description, with flags for selection
 * and price display. Instances are held in NearbyOrderUpgradeInfo's singleRoomList.
 */
package com.veltezo.selfdriving.model.entity.nearby;

import java.io.Serializable;

public class NearbyAccomodationInfo implements Serializable {

    /**
     * 住宿ID
     */
    private int singleRoomId;

    /**
     * 描述信息
     */
    private String desc;

    /**
     * 是否选中
     */
    private boolean isSelect;

    /**
     * Defaults to false, like isSelect. Both boolean accessors use the getIs/setIs prefix rather
     * than is, so JavaBeans-style mappers see the properties as isDisplayPrice and isSelect.
     */
    private boolean isDisplayPrice;

    public String getDesc() {
        return desc;
    }

    public boolean getIsDisplayPrice() {
        return isDisplayPrice;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public int getSingleRoomId() {
        return singleRoomId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsDisplayPrice(boolean isDisplayPrice) {
        this.isDisplayPrice = isDisplayPrice;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSingleRoomId(int singleRoomId) {
        this.singleRoomId = singleRoomId;
    }

}
