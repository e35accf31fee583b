/*
 * Holds one add-on resource as a plain mutable bean: an id, type code and sequence number, a
 * display name, a list of UseDate entries that each pair a date with a price and currency type,
 * quantity bounds, a price description and a current num. selectedDate and selected sit apart from
 * the other fields, and no code here ties them to useDateList. No setter checks its input, and
 * fields left unset stay at 0, false or null.
 */
package com.veltezo.selfdriving.model.entity.diyproductres.addition;

import java.util.List;

public class AdditionRes {
    private int resId;
    private int resType;
    private int seqNum;
    private String resName;
    /**
     * The list reference is stored and returned as given, with no copy, so a caller that changes
     * the list changes this object's state.
     */
    private List<UseDate> useDateList;
    private int defaultNum;
    private int limitMin;
    private int limitMax;
    private String priceComputerTypeDesc;
    /**
     * Nothing keeps num between limitMin and limitMax or fills it from defaultNum, so any clamping
     * has to happen in callers.
     */
    private int num;

    /**
     * Stored as a plain String with no format check and no link to the dates held in useDateList.
     */
    private String selectedDate;
    private boolean selected;

    public int getDefaultNum() {
        return defaultNum;
    }

    public int getLimitMax() {
        return limitMax;
    }

    public int getLimitMin() {
        return limitMin;
    }

    public int getNum() {
        return num;
    }

    public String getPriceComputerTypeDesc() {
        return priceComputerTypeDesc;
    }

    public int getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public int getResType() {
        return resType;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public List<UseDate> getUseDateList() {
        return useDateList;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The parameter is named diynum, but it sets defaultNum.
     */
    public void setDefaultNum(int diynum) {
        this.defaultNum = diynum;
    }

    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public void setLimitMin(int limitMin) {
        this.limitMin = limitMin;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPriceComputerTypeDesc(String priceDesc) {
        this.priceComputerTypeDesc = priceDesc;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public void setUseDateList(List<UseDate> useDateList) {
        this.useDateList = useDateList;
    }
}
