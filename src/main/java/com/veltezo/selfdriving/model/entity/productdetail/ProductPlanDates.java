/*
 * Holds one travel date that can be picked, together with its adult price, child price, overall
 * price and room-plus amount. It is read from JSON by Jackson 1.x, and unknown keys are ignored.
 * It is Serializable so that it can travel inside ProductOrder's list of plan dates in an Intent
 * extra. Nothing in this class checks that a date can actually be booked or derives one price from
 * another.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 产品可选的出行方案的日期 通过价格来表示是否预订
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductPlanDates implements Serializable {

    /**
     * 成人价格
     */
    private int adultPrice;

    /**
     * 儿童价格
     */
    private int childPrice;

    /**
     * 出行日期
     */
    private String planDate;

    /**
     * 价格
     */
    private int price;

    /**
     * 房差
     */
    private int roomPlus;

    public int getAdultPrice() {
        return adultPrice;
    }

    public int getChildPrice() {
        return childPrice;
    }

    public String getPlanDate() {
        return planDate;
    }

    /**
     * This price is stored separately from adultPrice and childPrice, and no relation between them
     * is computed here.
     */
    public int getPrice() {
        return price;
    }

    public int getRoomPlus() {
        return roomPlus;
    }

    public void setAdultPrice(int adultPrice) {
        this.adultPrice = adultPrice;
    }

    public void setChildPrice(int childPrice) {
        this.childPrice = childPrice;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoomPlus(int roomPlus) {
        this.roomPlus = roomPlus;
    }

}
