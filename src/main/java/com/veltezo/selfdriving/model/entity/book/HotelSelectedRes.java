/*
 * Serializable pair of a selected lodging product id and the quantity chosen.
 */
package com.veltezo.selfdriving.model.entity.book;

import java.io.Serializable;

/**
 * 已选住宿产品详情
 */
public class HotelSelectedRes implements Serializable {
    private int id;
    /**
     * Quantity defaults to 0 and is not range-checked.
     */
    private int num;

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
