/*
 * Plain bean for one package resource that combines a FlightTicket with a list of HotelInfo stays.
 * It also holds a resource id and type, short name, int price, sequence number, and must-choose
 * and selected flags. Getters come first and fields follow; nothing is validated or derived.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.util.List;

/**
 * 包机票资源信息
 */
public class PackageRes {
    /**
     * Returns null when no ticket was set, so callers that combine the ticket and hotels must
     * check for it.
     */
    public FlightTicket getFlightTicket() {
        return flightTicket;
    }

    public List<HotelInfo> getHotel() {
        return hotel;
    }

    public boolean getMustChoose() {
        return mustChoose;
    }

    public int getPrice() {
        return price;
    }

    public int getResId() {
        return resId;
    }

    public int getResType() {
        return resType;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * seqNum is only stored; the class defines no comparison, so any ordering by it must be done
     * outside this class with an explicit comparator.
     */
    public int getSeqNum() {
        return seqNum;
    }


    public String getShortName() {
        return shortName;
    }


    /**
     * 资源id
     */
    private int resId;

    /**
     * 资源类型
     */
    private int resType;

    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * 顺序号，用于排序
     */
    private int seqNum;

    /**
     * 名字
     */
    private String shortName;

    /**
     * 是否必须选择
     */
    private boolean mustChoose;

    /**
     * 飞机票
     */
    private FlightTicket flightTicket;

    public void setFlightTicket(FlightTicket flightTicket) {
        this.flightTicket = flightTicket;
    }

    public void setHotel(List<HotelInfo> hotel) {
        this.hotel = hotel;
    }

    public void setMustChoose(boolean mustChoose) {
        this.mustChoose = mustChoose;
    }

    /**
     * The price is a bare int; no currency or unit is recorded here.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * 酒店链表
     */
    private List<HotelInfo> hotel;

    /**
     * 价格
     */
    private int price;
}
