/*
 * Serializable entry for one ticket in DiyOrderFillInputInfo's ticketList: a ticket id, adult and
 * child counts and a departure date string. Its counts are named adultNum and childNum, unlike
 * adultCount and childCount in DiyOrderFillSingleTicket, so mapping between the two must rename
 * them.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

import java.io.Serializable;

/**
 * 机票信息
 */
public class DiyOrderFillTicket implements Serializable {
    /**
     * 机票id
     */
    private int ticketId;

    /**
     * 成人数
     */
    private int adultNum;

    /**
     * 儿童数
     */
    private int childNum;

    /**
     * 使用日期
     */
    private String departDate;

    public int getAdultNum() {
        return adultNum;
    }

    public int getChildNum() {
        return childNum;
    }

    public String getDepartDate() {
        return departDate;
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    /**
     * Stores the date string as given, with no format check.
     */
    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }
}
