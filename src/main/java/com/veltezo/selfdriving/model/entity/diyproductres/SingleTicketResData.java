/*
 * Wraps one page of ticket results: a pageCount int and the list of SingleTicket objects, held by
 * reference and not Serializable.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.util.List;

/**
 * 单票返回数据
 */

public class SingleTicketResData {
    private int pageCount;
    private List<SingleTicket> singleTicket;

    public int getPageCount() {
        return pageCount;
    }

    public List<SingleTicket> getSingleTicket() {
        return singleTicket;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setSingleTicket(List<SingleTicket> singleTicket) {
        this.singleTicket = singleTicket;
    }
}
