/*
 * Collects the parameters of a hotel list query: product, hotel and resource ids, paging,
 * traveller and room counts, a seqNum and a plan date. It is a mutable bean with plain accessors
 * and does not implement Serializable, so writing it to an object stream throws
 * NotSerializableException.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

/**
 * 酒店列表入参
 */

public class SingleHotelInputInfo {

    /** 产品id */
    private int productId;

    /** 酒店id */
    private int hotelId;

    /** 资源id */
    private int resId;

    /** 产品类型 */
    private int productType;

    /** 分页的页码 */
    private int page = 0;

    /** 每页限制多少条记录 */
    private int limit;

    /** 成人数 */
    private int adultCount;

    /** 儿童数 */
    private int childCount;

    /** 房间数 */
    private int roomNum;

    /** 资源天数标识 */
    private int seqNum;

    /** 计划日期 */
    private String planDate;

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getHotelId() {
        return hotelId;
    }

    /**
     * limit has no initializer and so is 0 unless setLimit is called.
     */
    public int getLimit() {
        return limit;
    }

    /**
     * page starts at 0, the same as the int default, so a page that was never set and one set to 0
     * read the same.
     */
    public int getPage() {
        return page;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public int getResId() {
        return resId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * planDate is stored as a string with no format check; a null date is accepted.
     */
    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }
}
