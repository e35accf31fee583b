/*
 * Serializable aggregate that gathers the order-fill page's state into one object: departure city
 * code, group price, and three lists for package tickets, single tickets and hotels. Each list
 * holds its own entry type, and no list is cross-checked against another.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

import java.io.Serializable;
import java.util.List;

/**
 * 订单填写页面所有状态的整合的对象信息
 */
public class DiyOrderFillInputInfo implements Serializable{
    /**
     * 实际出发城市id
     */
    private int bookCityCode;

    /**
     * 团报价
     */
    private int groupCost;

    /**
     * 机票信息
     */
    private List<DiyOrderFillTicket> ticketList;

    /**
     * 单机票信息
     */
    private List<DiyOrderFillSingleTicket> singleTicketList;

    /**
     * 酒店信息
     */
    private List<DiyOrderFillHotel> hotelList;

    public int getBookCityCode() {
        return bookCityCode;
    }

    public int getGroupCost() {
        return groupCost;
    }

    /**
     * Each list getter returns the stored reference, which is null until its setter runs, so
     * callers must handle a missing list as well as an empty one.
     */
    public List<DiyOrderFillHotel> getHotelList() {
        return hotelList;
    }

    public List<DiyOrderFillSingleTicket> getSingleTicketList() {
        return singleTicketList;
    }

    public List<DiyOrderFillTicket> getTicketList() {
        return ticketList;
    }

    public void setBookCityCode(int bookCityCode) {
        this.bookCityCode = bookCityCode;
    }

    public void setGroupCost(int groupCost) {
        this.groupCost = groupCost;
    }

    public void setHotelList(List<DiyOrderFillHotel> hotelList) {
        this.hotelList = hotelList;
    }

    public void setSingleTicketList(List<DiyOrderFillSingleTicket> singleTicketList) {
        this.singleTicketList = singleTicketList;
    }

    public void setTicketList(List<DiyOrderFillTicket> ticketList) {
        this.ticketList = ticketList;
    }
}
