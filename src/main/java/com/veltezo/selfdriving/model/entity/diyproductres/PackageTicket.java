/*
 * Serializable bean for one package-ticket option: resource id and type, sequence number,
 * must-choose and default-selected flags, an int price, and its list of FlightTicketFlight legs.
 * FlightTicketRes holds a list of these. Values are stored as given, with no checks.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.io.Serializable;
import java.util.List;

/**
 * 飞机票包机票信息
 */
public class PackageTicket implements Serializable{
    /**
     * id
     */
    private int  resId;

    /**
     * 资源类型(单机票)
     */
    private int  resType;

    /**
     * 序号
     */
    private int  seqNum;

    /**
     * 是否必须选定
     */
    private boolean mustChoose;

    /**
     * 默认选中
     */
    private boolean selected;

    /**
     * 价格
     */
    private int price;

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


    public int getSeqNum() {
        return seqNum;
    }


    /**
     * mustChoose and selected are set independently; nothing here forces a must-choose ticket to
     * be selected.
     */
    public boolean getMustChoose() {
        return mustChoose;
    }

    /**
     * 航班信息的列表
     */
    public List<FlightTicketFlight> getFlightTicketFlight() {
        return flightTicketFlight;
    }

    public void setFlightTicketFlight(List<FlightTicketFlight> flightTicketFlight) {
        this.flightTicketFlight = flightTicketFlight;
    }

    public void setMustChoose(boolean mustChoose) {
        this.mustChoose = mustChoose;
    }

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

    /**
     * Declared last but reached through the getter and setter above; the getter returns this
     * reference directly, and it is null until set.
     */
    private List<FlightTicketFlight> flightTicketFlight;
}
