/*
 * Holds one room's data as a mutable, serializable bean: limits, counts and prices as ints,
 * descriptive text as strings, a picture list, and two flags. Every member is a plain getter or
 * setter, so values go in and out unchanged and nothing is computed or checked.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.io.Serializable;
import java.util.List;

/**
 * 房间信息
 */

public class RoomInfo implements Serializable{
    private String name;
    private int resId;
    /**
     * No setter compares minNum with maxNum, so a pair such as minNum 3 and maxNum 2 is stored as
     * given.
     */
    private int maxNum;
    private int minNum;
    private int roomNum;
    /**
     * price and plusPrice are separate ints; nothing here adds them together or states a unit.
     */
    private int price;
    private int plusPrice;
    private String bedType;
    private String breakfast;
    private String network;
    private String peopleNumDesc;
    /**
     * Serializing a RoomInfo succeeds only if this list and each PictureInfo in it are
     * serializable; a null list is written as null.
     */
    private List<PictureInfo> pictures;
    /**
     * Both flags start false until a setter changes them.
     */
    private boolean mustChoose;
    private boolean selected;

    public String getBedType() {
        return bedType;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public boolean getMustChoose() {
        return mustChoose;
    }

    public String getName() {
        return name;
    }

    public String getNetwork() {
        return network;
    }

    public String getPeopleNumDesc() {
        return peopleNumDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits to it change this room.
     */
    public List<PictureInfo> getPictures() {
        return pictures;
    }

    public int getPlusPrice() {
        return plusPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getResId() {
        return resId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setMustChoose(boolean mustChoose) {
        this.mustChoose = mustChoose;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPeopleNumDesc(String peopleNumDesc) {
        this.peopleNumDesc = peopleNumDesc;
    }

    public void setPictures(List<PictureInfo> pictures) {
        this.pictures = pictures;
    }

    public void setPlusPrice(int plusPrice) {
        this.plusPrice = plusPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
