/*
 * Holds one hotel with its rooms as a mutable, serializable bean; roomList nests RoomInfo objects,
 * and each getter or setter only reads or writes its own field.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店信息
 */

public class SingleHotelInfo implements Serializable{
    private String hotelName;
    private int hotelId;
    private String picturePath;
    /**
     * Serializing a hotel also serializes each RoomInfo in roomList, and in turn each room's
     * pictures.
     */
    private List<RoomInfo> roomList;
    private boolean mustChoose;
    private boolean selected;
    private String address;
    /**
     * expansion is set to false explicitly, the same as the boolean default, and is read through
     * isExpansion while mustChoose and selected use get-prefixed accessors.
     */
    private boolean expansion = false;
    /**
     * facilities holds boxed Integer values, so the list may contain null elements.
     */
    private List<Integer> facilities;

    public String getAddress() {
        return address;
    }

    public List<Integer> getFacilities() {
        return facilities;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public boolean getMustChoose() {
        return mustChoose;
    }

    public String getPicturePath() {
        return picturePath;
    }

    /**
     * Returns the stored list, not a copy; adding or removing rooms through it changes this hotel.
     */
    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean isExpansion() {
        return expansion;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setExpansion(boolean expansion) {
        this.expansion = expansion;
    }

    public void setFacilities(List<Integer> facilities) {
        this.facilities = facilities;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setMustChoose(boolean mustChoose) {
        this.mustChoose = mustChoose;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setRoomList(List<RoomInfo> roomList) {
        this.roomList = roomList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
