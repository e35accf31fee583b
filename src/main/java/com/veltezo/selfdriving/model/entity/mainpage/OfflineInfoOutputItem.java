/*
 * Describes one offline information item: an int type, a title, opening hours, an address and an
 * array of phone numbers.
 */
package com.veltezo.selfdriving.model.entity.mainpage;

public class OfflineInfoOutputItem {
    /**
     * 线下信息类型
     */
    private int type;

    /**
     * 标题
     */
    private String title;

    /**
     * 营业时间
     */
    private String openTime;

    /**
     * 地址
     */
    private String address;
    
    /**
     * 电话数组
     */
    private String[] telNum;

    public String getAddress() {
        return address;
    }

    public String getOpenTime() {
        return openTime;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements also changes this
     * item.
     */
    public String[] getTelNum() {
        return telNum;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Keeps the passed array rather than a copy, so later changes made by the caller show through
     * getTelNum.
     */
    public void setTelNum(String[] telNum) {
        this.telNum = telNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
