/*
 * Serializable bean for one hotel in an order-fill request. It holds a hotel id, check-in and
 * check-out date strings, and the rooms booked there as DiyOrderFillHotelRoom entries.
 * DiyOrderFillInputInfo keeps a list of these in its hotelList.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

import java.io.Serializable;
import java.util.List;

/**
 * 单酒店列表信息
 */
public class DiyOrderFillHotel implements Serializable{
    /**
     * 入住日期
     */
    private String departsDateBegin;

    /**
     * 离店日期
     */
    private String departsDateEnd;
    /**
     * 酒店id
     */
    private int hotelId;

    /**
     * 房间预订信息
     */
    private List<DiyOrderFillHotelRoom> roomList;

    public String getDepartsDateBegin() {
        return departsDateBegin;
    }

    public String getDepartsDateEnd() {
        return departsDateEnd;
    }

    public int getHotelId() {
        return hotelId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object; it
     * is null until setRoomList is called.
     */
    public List<DiyOrderFillHotelRoom> getRoomList() {
        return roomList;
    }

    public void setDepartsDateBegin(String departsDateBegin) {
        this.departsDateBegin = departsDateBegin;
    }

    public void setDepartsDateEnd(String departsDateEnd) {
        this.departsDateEnd = departsDateEnd;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setRoomList(List<DiyOrderFillHotelRoom> roomList) {
        this.roomList = roomList;
    }
}
