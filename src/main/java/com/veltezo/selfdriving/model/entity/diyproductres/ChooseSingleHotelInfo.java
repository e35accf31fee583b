/*
 * Plain bean for single-hotel choices: a total page count and a list of SingleHotelInfo entries.
 * The count is stored independently and is not derived from the list size.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.util.List;

/**
 * 选择单酒店信息
 */
public class ChooseSingleHotelInfo {

    /**
     * 总页数
     */
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setHotelList(List<SingleHotelInfo> hotelList) {
        this.hotelList = hotelList;
    }

    public List<SingleHotelInfo> getHotelList() {
        return hotelList;
    }

    /**
     * 选择单酒店列表信息
     */
    private List<SingleHotelInfo> hotelList;
}
