/*
 * Hotel entry with id, name, address, picture, facilities, room name, bed type, room count,
 * breakfast, check-in and check-out dates, and a start and end day-sequence range. The class
 * annotation tells Jackson to drop JSON properties that have no matching property here rather than
 * fail. PackageHotel and PackageRes hold lists of these; fields are scattered among the accessors.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 酒店信息(包含单酒店和包机票)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotelInfo {

    /**
     * 酒店id
     */
    private int hotelId;

    public int getHotelId() {
        return hotelId;
    }

    /**
     * 选择酒店名字
     */
    private String hotelName;

    public String getAddress() {
        return address;
    }

    public String getBedType() {
        return bedType;
    }

    public String getBreakfast() {
        return breakfast;
    }

    /**
     * Check-in and check-out are Strings with no date parsing, so this class does not compute the
     * nights between them.
     */
    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    /**
     * Typed as Object, so Jackson binds whatever JSON value arrives here (a map, list, string,
     * number or boolean), and callers must check its runtime type before use.
     */
    public Object getFacilities() {
        return facilities;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * The room count reads 0 when unset and accepts any int.
     */
    public int getRoomNum() {
        return roomNum;
    }

    /**
     * seqStart and seqEnd are stored independently; nothing here requires seqStart to be at most
     * seqEnd or matches them against checkInDate and checkOutDate.
     */
    public int getSeqEnd() {
        return seqEnd;
    }

    public int getSeqStart() {
        return seqStart;
    }

    /**
     * 选中的房间号
     */
    private String roomName;

    /**
     * 图片
     */
    private String picturePath;

    /**
     * 位置
     */
    private String address;

    /**
     * facilities
     */
    private Object facilities;

    /**
     * 床类型
     */
    private String bedType;

    /**
     * 房间数
     */
    private int  roomNum;

    /**
     * 住几天结束
     */
    private int seqEnd;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setFacilities(Object facilities) {
        this.facilities = facilities;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setSeqEnd(int seqEnd) {
        this.seqEnd = seqEnd;
    }

    public void setSeqStart(int seqStart) {
        this.seqStart = seqStart;
    }

    /**
     * 住几天开始
     */
    private int seqStart;

    /**
     * 入住日期
     */
    private String checkInDate;

    /**
     * 离店日期
     */
    private String checkOutDate;

    /**
     * 早餐信息
     */
    private String breakfast;

}
