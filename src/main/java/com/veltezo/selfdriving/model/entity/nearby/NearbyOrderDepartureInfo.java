/*
 * Describes one selectable departure option: a numeric position id, start and return places, a
 * start time, a description and a selection flag. All text fields, including the start time, are
 * plain strings that are never parsed, and every setter stores its argument unchanged.
 */
package com.veltezo.selfdriving.model.entity.nearby;

import java.io.Serializable;

public class NearbyOrderDepartureInfo implements Serializable {

    /**
     * 地址、时间ID
     */
    private int posId;

    /**
     * 开始地址
     */
    private String startPlace;

    /**
     * 结束地址
     */
    private String returnPlace;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 描述信息
     */
    private String desc;

    /**
     * 是否选中
     */
    private boolean isSelect;

    public String getDesc() {
        return desc;
    }

    /**
     * Returns false until setIsSelect(true) is called. The getIs/setIs naming exposes this
     * property as isSelect to name-based mappers.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public int getPosId() {
        return posId;
    }

    public String getReturnPlace() {
        return returnPlace;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public void setReturnPlace(String returnPlace) {
        this.returnPlace = returnPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
