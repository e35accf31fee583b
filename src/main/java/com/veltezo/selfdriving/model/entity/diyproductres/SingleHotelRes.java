/*
 * Pairs a chosen SingleHotelInfo with check-in and check-out date strings and a seqStart to seqEnd
 * range; the bean is mutable and not Serializable, though the hotel it holds is.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

/**
 * 酒店详情实体
 */

public class SingleHotelRes {
    private String checkInDate;
    private String checkOutDate;
    private SingleHotelInfo selectedHotel;
    private int seqEnd;
    private int seqStart;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public SingleHotelInfo getSelectedHotel() {
        return selectedHotel;
    }

    public int getSeqEnd() {
        return seqEnd;
    }

    public int getSeqStart() {
        return seqStart;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setSelectedHotel(SingleHotelInfo selectedHotel) {
        this.selectedHotel = selectedHotel;
    }

    /**
     * No setter checks that seqEnd is at least seqStart or that the dates are in order.
     */
    public void setSeqEnd(int seqEnd) {
        this.seqEnd = seqEnd;
    }

    public void setSeqStart(int seqStart) {
        this.seqStart = seqStart;
    }
}
