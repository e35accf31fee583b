/*
 * Plain bean for one package-hotel option: resource id, display name, int price, must-choose and
 * default-selected flags, and a list of HotelInfo entries. The two booleans are independent
 * fields, so a must-choose option is not marked selected unless that flag is set too.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.util.List;

/**
 * 包酒店信息
 */
public class PackageHotel {
    /**
     * id
     */
    private int  resId;

    /**
     * 是否必须选中
     */
    private boolean mustChoose;

    public boolean getMustChoose() {
        return mustChoose;
    }

    public int getPrice() {
        return price;
    }

    public int getResId() {
        return resId;
    }

    public boolean getSelected() {
        return selected;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * 是否默认选中
     */
    private boolean selected;

    /**
     * 显示名字
     */
    private String showName;

    /**
     * Returns the stored list reference, so a caller's edits change this option's hotels; it is
     * null until setHotelList runs.
     */
    public List<HotelInfo> getHotelList() {
        return hotelList;
    }

    /**
     * 价格
     */
    private int price;

    /**
     * 酒店列表信息
     */
    private List<HotelInfo> hotelList;

    public void setHotelList(List<HotelInfo> hotelList) {
        this.hotelList = hotelList;
    }

    public void setMustChoose(boolean mustChoose) {
        this.mustChoose = mustChoose;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
