/*
 * Serializable pair of a room id and a room count, held in the room list of DiyOrderFillHotel;
 * both ints read 0 until they are set.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

import java.io.Serializable;

/**
 * 房间预订信息
 */
public class DiyOrderFillHotelRoom implements Serializable{
    /**
     * 房间id
     */
    private int roomId;

    /**
     * 房间数量
     */
    private int roomNum;


    public int getRoomId() {
        return roomId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }
}
