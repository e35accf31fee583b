/*
 * Describes one hotel stay in a package order: name, type, room and night counts, breakfast, stay
 * dates, address and phone, each an independent mutable field.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

public class Hotel {
    private String hotelName;
    private String hotelType;
    /**
     * roomNum and nightNum are 0 in a new instance and are not checked against each other or the
     * dates; nightNum is stored as given, not computed from startDate and endDate.
     */
    private int roomNum;
    private int nightNum;
    /**
     * Free text rather than a flag or a count.
     */
    private String breakfast;
    /**
     * The dates are strings, so any date arithmetic needs parsing by the caller.
     */
    private String startDate;
    private String endDate;
    private String address;
    private String tel;

    public String getAddress() {
        return address;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelType() {
        return hotelType;
    }

    public int getNightNum() {
        return nightNum;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTel() {
        return tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public void setNightNum(int nightNum) {
        this.nightNum = nightNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
